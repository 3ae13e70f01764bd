package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;

/** 更换银行卡: the bound card is removed after the password check (0x1008); a new one can then be added. */
class ChangeCardClickListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    ChangeCardClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, PwdCheckActivity.class), 0x1008);
    }
}
