/*
 * Loads more of PagerItemFragment's list when the recycler reports its end, passing the fragment's
 * pageIndex as read at call time.
 */
package com.alsalio.freight.fragment.invoice;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

class PagerLoadMoreListener implements UISwipeRefreshLayout4Recycler.OnLoadMoreListener {
    final PagerItemFragment fragment;

    PagerLoadMoreListener(PagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadOrders(fragment.pageIndex);
    }
}
