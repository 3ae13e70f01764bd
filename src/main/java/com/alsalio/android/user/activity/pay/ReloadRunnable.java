package com.alsalio.android.user.activity.pay;

/** Opens the empty bind form again (to bind another card), keeping the holder's name. */
class ReloadRunnable implements Runnable {

    final BindBankCardActivity activity;

    ReloadRunnable(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.state = 0;
        activity.bankIndex = -1;
        activity.directIndex = -1;
        activity.showBindState("", "", activity.userNameText.getText().toString(), "", "");
    }
}
