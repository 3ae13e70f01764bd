package com.alsalio.freight.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down searches again from the first page; pulling up asks for the next page.
 */
class QueryOrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final QueryOrdersActivity activity;

    QueryOrdersRefreshListener(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
