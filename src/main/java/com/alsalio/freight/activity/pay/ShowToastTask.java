package com.alsalio.freight.activity.pay;

/** Shows a toast on the top-up screen (on the main thread). */
class ShowToastTask implements Runnable {

    final PayTopUpActivity activity;
    final String text;

    ShowToastTask(PayTopUpActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showToast(text);
    }
}
