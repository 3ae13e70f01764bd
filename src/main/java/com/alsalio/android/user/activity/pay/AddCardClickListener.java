package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;

/** 添加银行卡: the login password is checked first (0x1006), then the form opens. */
class AddCardClickListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    AddCardClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, PwdCheckActivity.class), 0x1006);
    }
}
