package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;

/** A wrong password before deleting: asks for it again (0x1008). */
class DeleteErrorOkListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    DeleteErrorOkListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorDialog.dismiss();
        activity.startActivityForResult(new Intent(activity, PwdCheckActivity.class), 0x1008);
    }
}
