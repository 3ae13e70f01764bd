package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * Opens the driver's current orders.
 */
class CurrentOrderClickListener implements View.OnClickListener {

    final MyDriverDetailActivity activity;

    CurrentOrderClickListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDriverOrders(0, "当前订单");
    }
}
