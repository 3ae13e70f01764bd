/*
 * Starts a first load of the balance freeze list by showing the refreshing header and reusing a
 * fresh pull listener's pull-down path, which resets to page 1.
 */
package com.alsalio.android.user.activity;

class RefreshRunnable implements Runnable {
    final BalanceFreezeActivity activity;

    RefreshRunnable(BalanceFreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.setRefreshing(true);
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        new PullToRefreshListener(activity).onPullDownToRefresh(activity.refreshListView);
    }
}
