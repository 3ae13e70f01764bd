package com.alsalio.freight.activity.kuaihua;

/**
 * Triggers the limit list's refresh via c(true), used to start a load from code.
 */
class LimitRefreshRunnable  implements Runnable {

    final KuaihuaLimitDetailActivity activity;

    LimitRefreshRunnable(KuaihuaLimitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing(true);
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        activity.onPullDownToRefresh(activity.listView);
    }

}
