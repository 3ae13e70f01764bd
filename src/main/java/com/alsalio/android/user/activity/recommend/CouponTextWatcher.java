package com.alsalio.android.user.activity.recommend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The submit button is enabled only while a code is typed in.
 */
class CouponTextWatcher implements TextWatcher {

    final GetCouponActivity activity;

    CouponTextWatcher(GetCouponActivity activity) {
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
        activity.commitButton.setEnabled(s.length() > 0);
    }
}
