package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * Opens the orders the driver took this month.
 */
class MonthlyOrdersClickListener implements View.OnClickListener {

    final MyDriverDetailActivity activity;

    MonthlyOrdersClickListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDriverOrders(2, "当月已接单");
    }
}
