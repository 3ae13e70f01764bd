package com.alsalio.freight.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The WeChat pay answer of a top-up ("errCode": 0 paid, -2 cancelled); a paid one reloads the balance. */
class AccountPayReceiver extends BroadcastReceiver {

    final AccountActivity activity;

    AccountPayReceiver(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int errCode = intent.getIntExtra("errCode", -1);
        if (errCode == 0) {
            activity.showMessageSafely("充值成功！");
            activity.loadBalance();
        } else if (errCode == -2) {
            activity.showMessageSafely("用户取消了充值");
        } else {
            activity.showMessageSafely("充值失败！");
        }
    }
}
