/*
 * Ends the history list's refresh state after the bottom-reached tip, reaching the list through
 * the listener that posted it.
 */
package com.alsalio.freight.activity.kuaihua;

class ReachBottomRunnable implements Runnable {

    final HistoryRefreshListener owner;

    ReachBottomRunnable(HistoryRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.listView.onRefreshComplete();
    }

}
