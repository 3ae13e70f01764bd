/*
 * When the map camera stops moving, passes the new center to the driver-group map fragment's
 * scheduleNearbySearch. Camera moves still in progress are ignored. A null target skips the
 * search, and any exception thrown while scheduling is caught and printed.
 */
package com.alsalio.freight.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class CameraChangeListener implements AMap.OnCameraChangeListener {
    final DriverGroupMapFragment fragment;

    CameraChangeListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        try {
            if (cameraPosition.target != null) {
                LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                fragment.scheduleNearbySearch(latLng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
