/*
 * Per-second Timer task for the receive screen's countdown. It posts a CountdownUpdater to the UI
 * thread, or ends the countdown once time is up.
 */
package com.alsalio.freight.activity.order.intercity;

import com.alsalio.freight.orderreceive.ReceiveOrderManager;

import java.util.TimerTask;

class AutoAcceptTimerTask extends TimerTask {

    final InterCityOrderReceiveActivity activity;

    AutoAcceptTimerTask(InterCityOrderReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At zero or below it stops and clears the timer, then calls finishReceive with code 1.
        if (this.activity.order.leftTime <= 0) {
            this.activity.countdownTimer.cancel();
            this.activity.countdownTimer.purge();
            this.activity.countdownTimer = null;
            ReceiveOrderManager.getInstance().finishReceive(1, this.activity.orderId, this.activity);
        } else {
            this.activity.runOnUiThread(new CountdownUpdater(this));
        }
    }

}
