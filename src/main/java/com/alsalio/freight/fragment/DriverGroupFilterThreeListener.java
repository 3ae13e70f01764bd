/*
 * Toggles the nearby filter tab on the driver group map. When the map already has a center point,
 * a new nearby driver search is scheduled at that point.
 */
package com.alsalio.freight.fragment;

import android.view.View;

class DriverGroupFilterThreeListener implements View.OnClickListener {
    final DriverGroupMapFragment fragment;

    DriverGroupFilterThreeListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.nearbyTab.setSelected(!this.fragment.nearbyTab.isSelected());
        if (this.fragment.centerPoint != null) {
            this.fragment.scheduleNearbySearch(this.fragment.centerPoint);
        }
    }
}
