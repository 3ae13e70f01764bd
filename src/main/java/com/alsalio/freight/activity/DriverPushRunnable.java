package com.alsalio.freight.activity;

/**
 * The next step of the pushed-driver count display.
 */
class DriverPushRunnable implements Runnable {

    final MatchingActivity activity;
    final int number;
    final long interval;

    DriverPushRunnable(MatchingActivity activity, int number, long interval) {
        this.activity = activity;
        this.number = number;
        this.interval = interval;
    }

    @Override
    public void run() {
        activity.showDriverPushCount(number, interval);
    }
}
