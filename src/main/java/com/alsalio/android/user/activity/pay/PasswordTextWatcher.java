package com.alsalio.android.user.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

/** 提交 is enabled while a password is typed. */
class PasswordTextWatcher implements TextWatcher {

    final PwdCheckActivity activity;

    PasswordTextWatcher(PwdCheckActivity activity) {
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
        activity.submitButton.setEnabled(s.length() > 0);
    }
}
