package com.alsalio.freight.activity;

/**
 * Draws the countdown once the page has been laid out.
 */
class CountdownStartRunnable implements Runnable {

    final MatchingActivity activity;

    CountdownStartRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.updateCountdown();
    }
}
