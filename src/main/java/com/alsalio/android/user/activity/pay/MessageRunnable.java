package com.alsalio.android.user.activity.pay;

/** Shows a message on the bind screen (on the main thread). */
class MessageRunnable implements Runnable {

    final BindBankCardActivity activity;
    final String message;

    MessageRunnable(BindBankCardActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showToast(message);
    }
}
