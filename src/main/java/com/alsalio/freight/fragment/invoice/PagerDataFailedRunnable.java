/*
 * Runs on the UI thread after a failed action. It hides the host's loading indicator first, then
 * shows the failure message through the fragment.
 */
package com.alsalio.freight.fragment.invoice;

class PagerDataFailedRunnable implements Runnable {
    final PagerDataCallback callback;
    final String message;

    PagerDataFailedRunnable(PagerDataCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.fragment.getHostActivity().hideLoading();
        callback.fragment.showMessage(message);
    }
}
