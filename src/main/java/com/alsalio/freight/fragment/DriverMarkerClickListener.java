/*
 * Toggles a driver marker's info window on the group map when the marker is tapped. Each marker
 * carries a DriverInGroupDTO as its attached object; markers without one, or whose username is
 * null or empty, do not react.
 */
package com.alsalio.freight.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.alsalio.odin.bridge.driver.dto.DriverInGroupDTO;

class DriverMarkerClickListener implements AMap.OnMarkerClickListener {
    final DriverGroupMapFragment fragment;

    DriverMarkerClickListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        DriverInGroupDTO driver = (DriverInGroupDTO) marker.getObject();
        if (!(driver == null || driver.getUsername() == null || driver.getUsername().length() < 1)) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        }
        // Returning true marks every marker click as handled, so the map's default marker click
        // behaviour does not run.
        return true;
    }
}
