package com.alsalio.freight.widget;

import android.view.View;

class CarTypeClickListener implements View.OnClickListener {

    final WidgetDeliveryOrderCarTypeView view;

    CarTypeClickListener(WidgetDeliveryOrderCarTypeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Taps go straight to clickCallback, which is not null-checked.
        this.view.clickCallback.onClicked();
    }

}
