package com.alsalio.freight.activity;

/**
 * Refreshes the user center after an event (state 8); events closer than a second to the last
 * handled one are merged into it.
 */
class EventRefreshRunnable implements Runnable {

    final MainActivity activity;

    EventRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        if (activity.isFinishing() || now - activity.lastEventTime < 1000) {
            return;
        }
        activity.lastEventTime = now;
        activity.refreshUserInfo();
        activity.updateMessageBadge();
    }
}
