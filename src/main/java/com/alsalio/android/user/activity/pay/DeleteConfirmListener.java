package com.alsalio.android.user.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** 删除: closes the menu and removes the card after the password check (0x1008). */
class DeleteConfirmListener implements View.OnClickListener {

    final MyBankCardActivity activity;
    final Dialog dialog;

    DeleteConfirmListener(MyBankCardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(activity, PwdCheckActivity.class), 0x1008);
    }
}
