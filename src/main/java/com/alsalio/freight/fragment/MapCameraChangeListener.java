/*
 * When the map camera stops moving, asks the location module for a reverse geocode of the new
 * center point, with radius 200.0f, reporting to the fragment's activity. Camera changes still in
 * progress are ignored.
 */
package com.alsalio.freight.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.alsalio.normandie.biz.BizManager;

class MapCameraChangeListener implements AMap.OnCameraChangeListener {

    final SelectAddressMapFragment fragment;

    MapCameraChangeListener(SelectAddressMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        try {
            if (cameraPosition.target != null)
                BizManager.getInstance().getLocationModule()
                        .searchRegeocode(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200.0f, fragment.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
