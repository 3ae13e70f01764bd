package com.alsalio.normandie.ui.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshForwarder implements PullToRefreshBase.OnRefreshListener<ListView> {

    final KHYPullListView.OnPullListener listener;

    PullRefreshForwarder(KHYPullListView.OnPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (listener != null) {
            listener.onPullRefresh();
        }
    }
}
