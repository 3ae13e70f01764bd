package com.alsalio.freight.activity;

import android.text.TextUtils;

/**
 * The order is cancelled: shows the server's tip (or a plain one) and closes with 100, which the
 * callers read as cancelled.
 */
class CancelSuccessRunnable implements Runnable {
    final OrderCancelActivity activity;
    final String tip;

    CancelSuccessRunnable(OrderCancelActivity activity, String tip) {
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void run() {
        activity.showToast(TextUtils.isEmpty(tip) ? "货单已撤销" : tip);
        activity.setResult(100);
        activity.finish();
    }
}
