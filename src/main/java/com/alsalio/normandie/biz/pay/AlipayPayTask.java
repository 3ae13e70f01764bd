package com.alsalio.normandie.biz.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/** Pays one order string with the Alipay client and tells the listener how it went. */
class AlipayPayTask implements Runnable {

    private final Activity activity;
    private final String orderInfo;
    private final AlipayHelper.PayListener listener;

    AlipayPayTask(Activity activity, String orderInfo, AlipayHelper.PayListener listener) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        String result = new PayTask(activity).pay(orderInfo, true);
        String status = AlipayHelper.valueOf(result, "resultStatus");
        if (listener == null) {
            return;
        }
        if (AlipayHelper.PAID.equals(status)) {
            listener.onPaySuccess(result);
        } else {
            listener.onPayFailure(status, AlipayHelper.valueOf(result, "memo"));
        }
    }
}
