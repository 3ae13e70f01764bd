/*
 * Drives paging for the detail list's pull-to-refresh through the activity's shared page counter
 * and adapter. Pulling down disables the payback button, clears the adapter and reloads from page
 * 1. Pulling up advances the counter by one and loads again.
 */
package com.alsalio.freight.activity.kuaihua;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.freight.R;

class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final KuaihuaDetailActivity activity;

    DetailRefreshListener(KuaihuaDetailActivity activity) {
        this.activity = activity;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The payback button is switched off during a full reload, and this listener never turns
        // it back on.
        activity.findViewById(R.id.payback).setEnabled(false);
        activity.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        activity.page = 1;
        activity.adapter.reset();
        activity.adapter.load();
    }

    // pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        // Unlike the history list, the next page is a plain increment of the stored counter rather
        // than being derived from the number of rows loaded.
        activity.page ++;
        activity.adapter.load();
    }

}
