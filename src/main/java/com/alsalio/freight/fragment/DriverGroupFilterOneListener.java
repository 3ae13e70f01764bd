/*
 * Toggles the "my team" filter tab on the driver group map. Once the map has a center point, it
 * schedules a fresh nearby driver search there.
 */
package com.alsalio.freight.fragment;

import android.view.View;

class DriverGroupFilterOneListener implements View.OnClickListener {
    final DriverGroupMapFragment fragment;

    DriverGroupFilterOneListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.myTeamTab.setSelected(!this.fragment.myTeamTab.isSelected());
        // Before a center point exists, only the tab's selected state changes.
        if (this.fragment.centerPoint != null) {
            this.fragment.scheduleNearbySearch(this.fragment.centerPoint);
        }
    }
}
