package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * Opens the orders the driver took today.
 */
class TodayOrdersClickListener implements View.OnClickListener {

    final MyDriverDetailActivity activity;

    TodayOrdersClickListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDriverOrders(1, "当日已接单");
    }
}
