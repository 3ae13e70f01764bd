/*
 * Handles pull gestures on the driver list. A pull down empties the drivers list, resets page to 0
 * and requests again. A pull up works out the next page from the row count.
 */
package com.alsalio.freight.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TrunkDriverListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final TrunkDriverListFragment fragment;

    TrunkDriverListRefreshListener(TrunkDriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取司机");
        fragment.drivers.clear();
        // The adapter is told about the emptied list at once, so the list view stops showing
        // removed drivers while the new request is running.
        fragment.adapter.notifyDataSetChanged();
        fragment.page = 0;
        fragment.requestDrivers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取司机");
        // page is the row count over 10, rounded up: 30 rows give 3 and 31 give 4. Since 31 is
        // below 40, the last page came back short and loading stops.
        fragment.page =
                fragment.adapter.getCount() % 10 == 0 ? fragment.adapter.getCount() / 10 :
                        fragment.adapter.getCount() / 10 + 1;
        if (fragment.adapter.getCount() < fragment.page * 10) {
            fragment.getBaseActivity().showTips("已经到底了");
            fragment.listView.onRefreshComplete();
        } else {
            fragment.requestDrivers();
        }
    }
}
