package com.alsalio.android.user.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

/** 开户支行 is filled in once it is not blank. */
class BankNameWatcher implements TextWatcher {

    final BindBankCardActivity activity;

    BankNameWatcher(BindBankCardActivity activity) {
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
        activity.bankNameOk = s.toString().trim().length() > 0;
        activity.updateCommitButton();
    }
}
