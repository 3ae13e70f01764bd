package com.alsalio.android.user.activity.pay;

import android.view.View;

/** Opens the bank list to pick the card's bank. */
class BankSelectClickListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    BankSelectClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBankSelect();
    }
}
