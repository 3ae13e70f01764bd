/*
 * On a pull-to-refresh, clears the fragment's driverMap and then requests the driver list with
 * true, so the list starts again from an empty map.
 */
package com.alsalio.freight.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;

class DriverListSwipeResetListener implements SwipeRefreshLayout.OnRefreshListener {

    final DriverListAppointFragment fragment;

    DriverListSwipeResetListener(DriverListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.driverMap.clear();
        fragment.requestDrivers(true);
    }
}
