package com.alsalio.freight.activity.user;

/**
 * Shows the profile again on the main thread after the shipper was re-read.
 */
class ShowUserRunnable implements Runnable {

    private final FreightDetailActivity activity;

    ShowUserRunnable(FreightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showUser();
        }
    }
}
