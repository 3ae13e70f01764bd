package com.alsalio.android.user.activity.pay;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull either way loads the whole bank list again. */
class BankListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final BankSelectActivity activity;

    BankListRefreshListener(BankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.loadData();
    }
}
