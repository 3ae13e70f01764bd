package com.alsalio.freight.activity.drivergroup;

/**
 * Ends the wait of the add-driver lookup: hides the loading dialog and enables the button again.
 */
class RequestEndRunnable implements Runnable {

    final AddDriverActivity activity;

    RequestEndRunnable(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        activity.submitButton.setEnabled(true);
    }
}
