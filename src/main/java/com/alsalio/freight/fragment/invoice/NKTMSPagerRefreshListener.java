/*
 * Reloads the NKTMS order list from page 1 on pull-to-refresh.
 */
package com.alsalio.freight.fragment.invoice;

import android.support.v4.widget.SwipeRefreshLayout;

class NKTMSPagerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NKTMSPagerItemFragment fragment;

    NKTMSPagerRefreshListener(NKTMSPagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The NKTMS listeners start from page 1, while the Pager listeners pass 0.
        fragment.loadOrders(1);
    }
}
