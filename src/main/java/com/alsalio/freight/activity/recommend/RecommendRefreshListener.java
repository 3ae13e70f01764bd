package com.alsalio.freight.activity.recommend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling up from the end of the list loads the next page.
 */
class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RecommendListActivity activity;

    RecommendRefreshListener(RecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.loadMore();
    }
}
