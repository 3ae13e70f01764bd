package com.alsalio.android.user.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters are typed and enables sending only when there is some text.
 */
class AdviceTextWatcher implements TextWatcher {

    final AdviseActivity activity;

    AdviceTextWatcher(AdviseActivity activity) {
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
        activity.adviceCount.setText(String.valueOf(s.length()));
        activity.confirmButton.setEnabled(s.toString().trim().length() > 0);
    }
}
