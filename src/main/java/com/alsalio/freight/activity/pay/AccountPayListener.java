package com.alsalio.freight.activity.pay;

import com.alsalio.normandie.biz.pay.AlipayHelper;

/** The Alipay outcome of a top-up (on the payment thread); 6001 is a payment the user left. */
class AccountPayListener implements AlipayHelper.PayListener {

    final AccountActivity activity;

    AccountPayListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String result) {
        activity.showMessageSafely("充值成功！");
    }

    @Override
    public void onPayFailure(String resultStatus, String memo) {
        activity.showMessageSafely("6001".equals(resultStatus) ? "用户取消了充值" : "充值失败！");
    }
}
