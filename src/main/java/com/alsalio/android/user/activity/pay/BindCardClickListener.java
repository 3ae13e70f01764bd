package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;

/** 确定 on "not bound yet": opens the bank card screen from the cash flow and leaves this one. */
class BindCardClickListener implements View.OnClickListener {

    final CashActivity activity;

    BindCardClickListener(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity, MyBankCardActivity.class).putExtra("from", "cash"));
        activity.finish();
    }
}
