package com.alsalio.freight.activity;

/**
 * A push said the order left the matching state while the countdown runs: asks the server for
 * the order at once, so a taken order shows its driver.
 */
class ShowRetryRunnable implements Runnable {

    final MatchingActivity activity;

    ShowRetryRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isSuccess) {
            return;
        }
        activity.lastRequestTime = System.currentTimeMillis();
        activity.pollOrderStatus();
    }
}
