package com.alsalio.android.user.activity.pay;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.normandie.biz.BizManager;

/**
 * Pulling the withdraw records down reloads them from page 1; pulling up asks for the next
 * page. The answers come back to the activity under 2049.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CashExtractActivity activity;

    PullRefreshListener(CashExtractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.adapter.clearItems();
        BizManager.getInstance().getPayModule().queryWithdrawRecords(activity.pageIndex, 10, 2049, activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex++;
        BizManager.getInstance().getPayModule().queryWithdrawRecords(activity.pageIndex, 10, 2049, activity);
    }
}
