package com.alsalio.freight.activity.delivery;

/**
 * Shows a message on the main thread and closes the submit progress dialog.
 */
class QuickVoiceMessageTask implements Runnable {

    final QuickVoiceActivity activity;
    final String message;

    QuickVoiceMessageTask(QuickVoiceActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.progressDialog3 != null && activity.progressDialog3.isShowing()) {
            activity.progressDialog3.dismiss();
        }
        activity.showToast(message);
    }
}
