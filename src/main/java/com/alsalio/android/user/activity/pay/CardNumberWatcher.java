package com.alsalio.android.user.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.umbra.common.util.StringUtil;

/** The card number is filled in once it is a bank card number. */
class CardNumberWatcher implements TextWatcher {

    final BindBankCardActivity activity;

    CardNumberWatcher(BindBankCardActivity activity) {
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
        activity.bankCardOk = StringUtil.isBankCardNumber(s.toString().trim());
        activity.updateCommitButton();
    }
}
