package com.alsalio.android.user.activity.pay;

import android.view.View;

/** Shows or masks the typed password. */
class PasswordToggleListener implements View.OnClickListener {

    final PwdCheckActivity activity;

    PasswordToggleListener(PwdCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordVisibility();
    }
}
