package com.alsalio.freight.widget;

import android.view.View;

class CarTypeClickListener implements View.OnClickListener {

    final WidgetDeliveryOrderCarTypeView view;

    CarTypeClickListener(WidgetDeliveryOrderCarTypeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The side door switch turns over, and the price is asked again when a listener is set.
        this.view.slideDoor.toggle();
        if (this.view.listener != null)
            this.view.listener.onRouteChanged();
    }

}
