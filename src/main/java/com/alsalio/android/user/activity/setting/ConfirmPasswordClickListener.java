package com.alsalio.android.user.activity.setting;

import android.view.View;

/**
 * Sends the new password once the input is valid.
 */
class ConfirmPasswordClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ConfirmPasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.hideKeyboard();
            activity.submitPassword();
        }
    }
}
