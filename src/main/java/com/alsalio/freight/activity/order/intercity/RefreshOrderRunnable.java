/*
 * Posted by onEvent when an OrderEvent names the open order. It finishes that order's receive with
 * code 0 on the UI thread, as the back button does.
 */
package com.alsalio.freight.activity.order.intercity;

import com.alsalio.freight.orderreceive.ReceiveOrderManager;

class RefreshOrderRunnable implements Runnable {

    final InterCityOrderReceiveActivity activity;

    RefreshOrderRunnable(InterCityOrderReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ReceiveOrderManager.getInstance().finishReceive(0, this.activity.orderId, this.activity);
    }

}
