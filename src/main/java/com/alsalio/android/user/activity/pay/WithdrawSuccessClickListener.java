package com.alsalio.android.user.activity.pay;

import android.view.View;

/** 确定 after the withdrawal: back to the account. */
class WithdrawSuccessClickListener implements View.OnClickListener {

    final CashActivity activity;

    WithdrawSuccessClickListener(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
