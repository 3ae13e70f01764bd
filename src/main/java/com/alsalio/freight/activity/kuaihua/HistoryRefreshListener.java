/*
 * Pages the history list on pull-to-refresh, showing the loading label for both directions.
 * Pulling down resets the adapter to page 1 and loads. Pulling up works out the next page from the
 * loaded row count and either loads it or shows an end-of-list tip.
 */
package com.alsalio.freight.activity.kuaihua;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final KuaihuaHistoryActivity activity;

    HistoryRefreshListener(KuaihuaHistoryActivity activity) {
        this.activity = activity;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        activity.page = 1;
        activity.adapter.reset();
        activity.adapter.load();
    }

    // pull up: work out the next page from the loaded count (10 per page)
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        // A full last page means the next page comes next, and a partial one skips a page so that
        // the check below fails. For example, 20 rows give page 3, while 25 rows give 25/10+2 = 4.
        activity.page = activity.adapter.getCount() % 10 == 0
                ? activity.adapter.getCount() / 10 + 1
                : activity.adapter.getCount() / 10 + 2;
        // Loading only continues when count is at least (page-1)*10. For example, 20 < 20 is
        // false, so it loads, but 25 < 30 is true, so it stops; 0 rows give page 1 and a load.
        if (activity.adapter.getCount() < (activity.page - 1) * 10) {
            activity.showTips("已经到底了");
            // Ending the refresh is done from a post 50 ms later, not here, so the pull footer
            // closes after its refreshing state has begun.
            activity.listView.postDelayed(new ReachBottomRunnable(HistoryRefreshListener.this), 50);
        } else {
            activity.adapter.load();
        }
    }

}
