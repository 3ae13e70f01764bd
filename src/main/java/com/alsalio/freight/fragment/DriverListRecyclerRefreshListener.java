/*
 * Handles the recycler list's load-more event by calling loadDrivers(false), while the refresh
 * paths pass true.
 */
package com.alsalio.freight.fragment;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

class DriverListRecyclerRefreshListener implements UISwipeRefreshLayout4Recycler.RecyclerLoadMoreListener {
    final DriverListFragment fragment;

    DriverListRecyclerRefreshListener(DriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadDrivers(false);
    }
}
