package com.alsalio.freight.activity.pay;

/** Closes the progress dialogs of the top-up screen (on the main thread). */
class DismissProgressTask implements Runnable {

    final PayTopUpActivity activity;

    DismissProgressTask(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog4 != null && activity.progressDialog4.isShowing()) {
            activity.progressDialog4.dismiss();
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
