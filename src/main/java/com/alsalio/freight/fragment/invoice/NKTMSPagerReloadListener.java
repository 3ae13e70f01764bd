/*
 * Loads more of the NKTMS order list when the recycler list reports that it has reached its end.
 */
package com.alsalio.freight.fragment.invoice;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

class NKTMSPagerReloadListener implements UISwipeRefreshLayout4Recycler.OnLoadMoreListener {
    final NKTMSPagerItemFragment fragment;

    NKTMSPagerReloadListener(NKTMSPagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The page comes from fragment.pageIndex as it stands at call time, and this listener
        // never changes it.
        fragment.loadOrders(fragment.pageIndex);
    }
}
