/*
 * Forwards a click to the line detail screen's placeOrder method. The listener passes no data of
 * its own.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

class PlaceOrderClickListener implements View.OnClickListener {

    final SPLineDetailActivity activity;

    PlaceOrderClickListener(SPLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.placeOrder();
    }
}
