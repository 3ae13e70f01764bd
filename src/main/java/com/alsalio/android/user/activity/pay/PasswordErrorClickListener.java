package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;

/** A wrong password before the withdrawal: asks for it again (4102). */
class PasswordErrorClickListener implements View.OnClickListener {

    final CashActivity activity;

    PasswordErrorClickListener(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.startActivityForResult(new Intent(activity, PwdCheckActivity.class), 4102);
    }
}
