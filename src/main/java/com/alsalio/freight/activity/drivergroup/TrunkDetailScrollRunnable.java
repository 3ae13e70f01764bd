/*
 * Scrolls the detail screen's scroll view to the absolute position 10, 10 when run.
 */
package com.alsalio.freight.activity.drivergroup;

class TrunkDetailScrollRunnable implements Runnable {
    final TrunkDetailActivity activity;

    TrunkDetailScrollRunnable(TrunkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(10, 10);
    }
}
