package com.alsalio.freight.activity.intercity;

import android.view.View;

/**
 * The state row's arrow: opens the order's state and map.
 */
class OrderStateMapClickListener implements View.OnClickListener {

    final InterCityOrderDetailActivity activity;

    OrderStateMapClickListener(InterCityOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openStateMap();
    }
}
