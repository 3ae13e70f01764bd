/*
 * Runs on the UI thread after a successful action and reloads PagerItemFragment's order list from
 * page 0.
 */
package com.alsalio.freight.fragment.invoice;

class PagerDataSuccessRunnable implements Runnable {
    final PagerDataCallback callback;

    PagerDataSuccessRunnable(PagerDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.loadOrders(0);
    }
}
