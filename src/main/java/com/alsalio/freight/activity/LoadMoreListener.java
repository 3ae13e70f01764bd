package com.alsalio.freight.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last row of a full page starts loading the next one.
 */
class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final TradingRecordActivity activity;

    LoadMoreListener(TradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.recordAdapter.getCount() >= activity.pageNo * 10 && !activity.listView.isRefreshing()) {
            activity.listView.setRefreshing();
        }
    }
}
