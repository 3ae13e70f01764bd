package com.alsalio.freight.activity.pay;

/** Stops polling the recharge status after 45 s and tells the user to check the balance later. */
class PollingTimeoutTask implements Runnable {

    final PayTopUpActivity activity;

    PollingTimeoutTask(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pollTimer == null) {
            return;
        }
        activity.pollTimer.cancel();
        activity.pollTimer = null;
        activity.dismissAndShow("暂未获取到充值结果,请稍后查看账户余额");
    }
}
