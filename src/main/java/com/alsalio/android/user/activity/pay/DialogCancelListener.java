package com.alsalio.android.user.activity.pay;

import android.app.Dialog;
import android.view.View;

/** 取消: closes the delete menu. */
class DialogCancelListener implements View.OnClickListener {

    final MyBankCardActivity activity;
    final Dialog dialog;

    DialogCancelListener(MyBankCardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
