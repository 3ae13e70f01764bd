package com.alsalio.freight.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The WeChat pay answer ("errCode": 0 paid, -2 cancelled): a paid recharge is then confirmed. */
class TopUpPayReceiver extends BroadcastReceiver {

    final PayTopUpActivity activity;

    TopUpPayReceiver(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int errCode = intent.getIntExtra("errCode", -1);
        if (errCode == 0) {
            activity.payResult = "success";
            activity.showToastOnUi("支付成功！");
            activity.startPollingStatus();
        } else if (errCode == -2) {
            activity.showToastOnUi("用户取消了支付");
        } else {
            activity.showToastOnUi("支付失败！");
        }
    }
}
