/*
 * Selects the car at the index fixed when the listener was built. It then calls onRouteChanged on
 * the view's listener, but only when that listener is not null.
 */
package com.alsalio.freight.widget;

import android.view.View;

class CarTypeItemClickListener implements View.OnClickListener {

    final WidgetDeliveryOrderCarTypeView view;
    final int index;

    CarTypeItemClickListener(WidgetDeliveryOrderCarTypeView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        view.selectCar(index);
        if (view.listener != null)
            view.listener.onRouteChanged();
    }

}
