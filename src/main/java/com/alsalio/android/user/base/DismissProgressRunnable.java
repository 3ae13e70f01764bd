package com.alsalio.android.user.base;

/**
 * Closes the activity's shared progress dialog on the UI thread.
 */
class DismissProgressRunnable implements Runnable {

    final BaseActivityNoTitle activity;

    DismissProgressRunnable(BaseActivityNoTitle activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
    }
}
