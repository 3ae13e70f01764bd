package com.alsalio.android.user.activity.pay;

import android.content.Intent;
import android.view.View;

/** A wrong password before adding a card: asks for it again (0x1006). */
class PwdErrorOkListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    PwdErrorOkListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorDialog.dismiss();
        activity.startActivityForResult(new Intent(activity, PwdCheckActivity.class), 0x1006);
    }
}
