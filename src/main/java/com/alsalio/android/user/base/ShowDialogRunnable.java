package com.alsalio.android.user.base;

import android.app.AlertDialog;

/**
 * Shows a message in a dialog with one confirm button; nothing is shown on a finishing activity.
 */
class ShowDialogRunnable implements Runnable {

    final BaseActivityNoTitle activity;

    final String message;

    final boolean cancelable;

    ShowDialogRunnable(BaseActivityNoTitle activity, String message, boolean cancelable) {
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", null)
                .show();
    }
}
