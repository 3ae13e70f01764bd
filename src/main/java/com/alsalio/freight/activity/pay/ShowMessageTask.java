package com.alsalio.freight.activity.pay;

/** Shows a message on the account screen (on the main thread). */
class ShowMessageTask implements Runnable {

    final AccountActivity activity;
    final String message;

    ShowMessageTask(AccountActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showTips(message);
    }
}
