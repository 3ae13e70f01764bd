package com.alsalio.freight.activity.pay;

/** Stops the coupon list's refresh spinner. */
class CouponRefreshFinishTask implements Runnable {

    final CouponActivity activity;

    CouponRefreshFinishTask(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
