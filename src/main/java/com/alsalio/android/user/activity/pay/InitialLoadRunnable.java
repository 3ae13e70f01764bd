package com.alsalio.android.user.activity.pay;

/** Starts the first load of the withdraw records (the refresh calls the pull-down listener). */
class InitialLoadRunnable implements Runnable {

    final CashExtractActivity activity;

    InitialLoadRunnable(CashExtractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        new PullRefreshListener(activity).onPullDownToRefresh(activity.listView);
    }
}
