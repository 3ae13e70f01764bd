/*
 * Ends the pull-to-refresh animation on the balance freeze list, reaching the list through the
 * listener that posted this task.
 */
package com.alsalio.android.user.activity;

class DelayedRefreshTask implements Runnable {
    final PullToRefreshListener listener;

    DelayedRefreshTask(PullToRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshListView.onRefreshComplete();
    }
}
