/*
 * When the recycler list asks to load more, requests drivers with false and leaves driverMap as it
 * is, unlike the reset listeners, which clear it first.
 */
package com.alsalio.freight.activity.order;

import com.alsalio.normandie.ui.widget.newlist.UISwipeRefreshLayout4Recycler;

class DriverListSwipeReloadListener implements UISwipeRefreshLayout4Recycler.RecyclerLoadMoreListener {

    final DriverListAppointFragment fragment;

    DriverListSwipeReloadListener(DriverListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestDrivers(false);
    }
}
