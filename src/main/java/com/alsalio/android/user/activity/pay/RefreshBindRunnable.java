package com.alsalio.android.user.activity.pay;

/** Shows the account in its new state with what the form holds. */
class RefreshBindRunnable implements Runnable {

    final BindBankCardActivity activity;

    RefreshBindRunnable(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBindState(activity.whichBankText.getText().toString(), activity.cardNumberEdit.getText().toString(),
                activity.userNameText.getText().toString(), activity.bankNameEdit.getText().toString(),
                activity.bankDirectText.getText().toString());
    }
}
