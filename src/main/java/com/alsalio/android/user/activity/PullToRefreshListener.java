/*
 * Pages the balance freeze list. Pulling down restarts at page 1 from an empty adapter; pulling up
 * works out the next page from the rows already loaded.
 */
package com.alsalio.android.user.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BalanceFreezeActivity activity;

    PullToRefreshListener(BalanceFreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.refreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        activity.page = 1;
        activity.adapter.clearItems();
        activity.adapter.loadItems();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.refreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        // Pages hold ten rows: 20 loaded rows give page 3, and 25 rows give 25/10+2 = 4.
        if(activity.adapter.getCount()%10 == 0)
            activity.page = activity.adapter.getCount()/10+1;
        else
            activity.page = activity.adapter.getCount()/10+2;

        // With 25 rows and page 4, the check 25 < 30 holds, so a short page marks the end: a tip
        // is shown and the spinner is cleared 50 ms later.
        if(activity.adapter.getCount()<(activity.page-1)*10) {
            activity.showTips("已经到底了");
            activity.refreshListView.postDelayed(new DelayedRefreshTask(this),50);
        }
        else {
            activity.adapter.loadItems();
        }
    }
}
