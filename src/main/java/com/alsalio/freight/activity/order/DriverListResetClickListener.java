/*
 * On click, empties the fragment's driverMap and requests the driver list with true, the same
 * reset that a swipe refresh performs.
 */
package com.alsalio.freight.activity.order;

import android.view.View;

class DriverListResetClickListener implements View.OnClickListener {

    final DriverListAppointFragment fragment;

    DriverListResetClickListener(DriverListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.driverMap.clear();
        fragment.requestDrivers(true);
    }
}
