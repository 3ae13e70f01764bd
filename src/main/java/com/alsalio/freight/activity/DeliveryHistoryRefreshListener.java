package com.alsalio.freight.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down reloads the delivery jobs from an empty list; pulling up asks for more.
 */
class DeliveryHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final DeliveryHistoryActivity activity;

    DeliveryHistoryRefreshListener(DeliveryHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.reset();
        activity.adapter.loadMore();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.loadMore();
    }
}
