package com.alsalio.freight.activity.carrier;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 承运商输入监听: the submit button is enabled only while the input holds some text.
 */
class CarrierIdTextWatcher implements TextWatcher {

    final AddCarrierActivity activity;

    CarrierIdTextWatcher(AddCarrierActivity activity) {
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
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
