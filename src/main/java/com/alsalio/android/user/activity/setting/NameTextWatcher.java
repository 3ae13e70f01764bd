package com.alsalio.android.user.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the confirm button while a name is typed.
 */
class NameTextWatcher implements TextWatcher {

    final ChangeNameActivity activity;

    final Button confirmButton;

    NameTextWatcher(ChangeNameActivity activity, Button confirmButton) {
        this.activity = activity;
        this.confirmButton = confirmButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        confirmButton.setEnabled(s.toString().trim().length() > 0);
    }
}
