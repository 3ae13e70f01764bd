package com.alsalio.freight.activity.pay;

import java.util.TimerTask;

/** Asks the server whether the recharge has gone through. */
class RechargeStatusTimerTask extends TimerTask {

    final PayTopUpActivity activity;

    RechargeStatusTimerTask(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryRechargeStatus();
    }
}
