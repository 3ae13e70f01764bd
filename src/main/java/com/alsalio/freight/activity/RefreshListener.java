package com.alsalio.freight.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling from the end of the trading list asks for the next page of the month.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final TradingRecordActivity activity;

    RefreshListener(TradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A partial page means the month has no more rows.
        if (activity.recordAdapter.getCount() < activity.pageNo * 10) {
            activity.handler.postDelayed(activity.refreshRunnable, 50L);
            return;
        }
        activity.pageNo++;
        activity.loadPage();
    }
}
