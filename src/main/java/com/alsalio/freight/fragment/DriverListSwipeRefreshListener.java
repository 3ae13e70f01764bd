/*
 * Handles a swipe-down refresh of the driver list by calling loadDrivers(true), the same call the
 * refresh button and refresh runnable make.
 */
package com.alsalio.freight.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class DriverListSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DriverListFragment fragment;

    DriverListSwipeRefreshListener(DriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadDrivers(true);
    }
}
