package com.alsalio.freight.activity.pay;

import com.alsalio.normandie.biz.pay.AlipayHelper;

/**
 * The Alipay outcome (on the payment thread): a paid recharge is then confirmed with the server;
 * 6001 is a payment the user left.
 */
class TopUpPayListener implements AlipayHelper.PayListener {

    final PayTopUpActivity activity;

    TopUpPayListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String result) {
        activity.payResult = "success";
        activity.showToastOnUi("支付成功！");
        activity.runOnUiThread(new StartPollingTask(activity));
    }

    @Override
    public void onPayFailure(String resultStatus, String memo) {
        activity.showToastOnUi("6001".equals(resultStatus) ? "用户取消了支付" : "支付失败！");
    }
}
