package com.alsalio.android.user.activity.pay;

/** Closes the progress dialog of the bind screen. */
class HideProgressRunnable implements Runnable {

    final BindBankCardActivity activity;

    HideProgressRunnable(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog2 != null && activity.progressDialog2.isShowing()) {
            activity.progressDialog2.dismiss();
        }
    }
}
