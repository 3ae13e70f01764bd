package com.alsalio.android.user.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

/** 提交 is enabled while the amount is a whole number above 0 and within what may be withdrawn. */
class AmountTextWatcher implements TextWatcher {

    final CashActivity activity;

    AmountTextWatcher(CashActivity activity) {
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
        String text = s.toString().trim();
        boolean valid = text.matches("\\d{1,9}") && Integer.parseInt(text) > 0;
        if (valid && activity.withdrawData != null) {
            int amount = Integer.parseInt(text);
            valid = amount <= activity.withdrawData.getAvailableAmount()
                    && (activity.withdrawData.getSingleWithdrawAmountMaxValue() <= 0
                    || amount <= activity.withdrawData.getSingleWithdrawAmountMaxValue());
        }
        activity.submitButton.setEnabled(valid);
    }
}
