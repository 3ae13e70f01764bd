package com.alsalio.freight.activity.delivery;

/**
 * Closes the order form's progress dialog on the main thread.
 */
class DismissProgressRunnable implements Runnable {

    final CustomOrderActivity2 activity;

    DismissProgressRunnable(CustomOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
