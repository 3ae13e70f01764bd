/*
 * A lighter pull listener for the advert list. A pull down reloads through the adapter without
 * resetting the page or clearing rows, and a pull up does nothing.
 */
package com.alsalio.freight.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TrunkAdvSimpleRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final TrunkAdvFragment fragment;

    TrunkAdvSimpleRefreshListener(TrunkAdvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.adapter.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
