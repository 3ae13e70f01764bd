/*
 * Handles pull gestures on the advert list. A pull down resets pageIndex to 0, clears the adapter
 * and loads again. A pull up works out the next page from the row count.
 */
package com.alsalio.freight.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TrunkAdvRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final TrunkAdvFragment fragment;

    TrunkAdvRefreshListener(TrunkAdvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取黄页数据");
        fragment.pageIndex = 0;
        fragment.adapter.clearItems();
        fragment.adapter.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取黄页数据");
        // pageIndex is the row count divided by 10, rounded up: 20 rows give 2, and 23 rows give
        // 3.
        fragment.pageIndex =
                fragment.adapter.getCount() % 10 == 0 ? fragment.adapter.getCount() / 10 :
                        fragment.adapter.getCount() / 10 + 1;
        // A count below pageIndex times 10 means the last page came back short. For example, 23 is
        // below 30, so loading stops; 20 is not below 20, so more is loaded.
        if (fragment.adapter.getCount() < fragment.pageIndex * 10) {
            fragment.getBaseActivity().showTips("已经到底了");
            fragment.listView.onRefreshComplete();
        } else {
            fragment.adapter.loadData();
        }
    }
}
