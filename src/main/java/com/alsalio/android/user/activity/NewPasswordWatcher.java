package com.alsalio.android.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button once the phone, the code and the new password are all typed.
 */
class NewPasswordWatcher implements TextWatcher {

    final FindPasswordActivity activity;

    NewPasswordWatcher(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.submitButton.setEnabled(activity.userIdInput.length() > 0
                && activity.authCodeInput.length() > 0 && activity.newPasswordInput.length() > 0);
    }
}
