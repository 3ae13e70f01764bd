/*
 * Toggles the shared team filter tab on the driver group map. When the map already has a center
 * point, a new nearby driver search is scheduled at that point.
 */
package com.alsalio.freight.fragment;

import android.view.View;

class DriverGroupFilterTwoListener implements View.OnClickListener {
    final DriverGroupMapFragment fragment;

    DriverGroupFilterTwoListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.sharedTeamTab.setSelected(!this.fragment.sharedTeamTab.isSelected());
        if (this.fragment.centerPoint != null) {
            this.fragment.scheduleNearbySearch(this.fragment.centerPoint);
        }
    }
}
