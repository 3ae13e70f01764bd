package com.alsalio.android.user.base;

/**
 * Changes the text of the shared progress dialog, if one was created.
 */
class ProgressMessageRunnable implements Runnable {

    final BaseActivityNoTitle activity;

    final String message;

    ProgressMessageRunnable(BaseActivityNoTitle activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.setMessage(message);
        }
    }
}
