/*
 * On each click, shows the current location on the driver-group map, passing false.
 */
package com.alsalio.freight.fragment;

import android.view.View;

class MapRefreshClickListener implements View.OnClickListener {
    final DriverGroupMapFragment fragment;

    MapRefreshClickListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCurrentLocation(false);
    }
}
