package com.alsalio.freight.activity;

/**
 * One tick of the delay dialog's auto-agree countdown: shows the next value.
 */
class CountdownRunnable implements Runnable {

    final MatchingActivity activity;
    final int next;
    final int count;

    CountdownRunnable(MatchingActivity activity, int next, int count) {
        this.activity = activity;
        this.next = next;
        this.count = count;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.showDelayCountdown(next);
    }
}
