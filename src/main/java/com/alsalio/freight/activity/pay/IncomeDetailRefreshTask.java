package com.alsalio.freight.activity.pay;

/** The first load of the income details (through the pull-down refresh, so the spinner shows). */
class IncomeDetailRefreshTask implements Runnable {

    final IncomDetailActivity activity;

    IncomeDetailRefreshTask(IncomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        activity.onPullDownToRefresh(activity.listView);
    }
}
