/*
 * On pull-to-refresh, sets the list activity back to page 1 before loading, so carriers are
 * fetched again from the start.
 */
package com.alsalio.freight.activity.carrier;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听器
 */
class ChooseCarrierRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChooseCarrierActivity activity;

    ChooseCarrierRefreshListener(ChooseCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadCarriers();
    }
}
