/*
 * Reloads PagerItemFragment's order list from page 0 on pull-to-refresh, where the NKTMS list uses
 * page 1.
 */
package com.alsalio.freight.fragment.invoice;

import android.support.v4.widget.SwipeRefreshLayout;

class PagerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PagerItemFragment fragment;

    PagerRefreshListener(PagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadOrders(0);
    }
}
