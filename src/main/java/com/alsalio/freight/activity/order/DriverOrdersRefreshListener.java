package com.alsalio.freight.activity.order;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling either way loads the driver's orders of the same type again.
 */
class DriverOrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final DriverOrdersActivity activity;

    DriverOrdersRefreshListener(DriverOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.loadOrders(activity.type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.loadOrders(activity.type);
    }
}
