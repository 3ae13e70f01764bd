package com.alsalio.android.user.activity.setting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down from the top fetches the next older page of the history, while there is one.
 */
class AdviceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AdviseActivity activity;

    AdviceRefreshListener(AdviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.loadEnabled) {
            activity.loadAdvices(false);
        } else {
            refreshView.onRefreshComplete();
            activity.showTips("没有更早的记录了");
        }
    }
}
