package com.alsalio.freight.activity.kuaihua;

/**
 * Triggers the history list's refresh via c(true), used to start a load from code.
 */
class HistoryRefreshRunnable implements Runnable {

    final KuaihuaHistoryActivity activity;

    HistoryRefreshRunnable(KuaihuaHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing(true);
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        new HistoryRefreshListener(activity).onPullDownToRefresh(activity.listView);
    }

}
