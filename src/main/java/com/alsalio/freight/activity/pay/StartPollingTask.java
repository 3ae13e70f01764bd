package com.alsalio.freight.activity.pay;

/** Starts polling the recharge status (on the main thread). */
class StartPollingTask implements Runnable {

    final PayTopUpActivity activity;

    StartPollingTask(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startPollingStatus();
    }
}
