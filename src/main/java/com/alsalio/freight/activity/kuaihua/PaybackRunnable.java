package com.alsalio.freight.activity.kuaihua;

import com.alsalio.freight.R;

/**
 * Disables payback and triggers the list's refresh, c(true), on the detail screen.
 */
class PaybackRunnable implements Runnable {

    final KuaihuaDetailActivity activity;

    PaybackRunnable(KuaihuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.payback).setEnabled(false);
        activity.listView.setRefreshing(true);
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        new DetailRefreshListener(activity).onPullDownToRefresh(activity.listView);
    }

}
