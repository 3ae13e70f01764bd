package com.alsalio.freight.fragment;

import com.amap.api.maps.model.LatLng;

/**
 * Queries the drivers near a point once the map has rested on it.
 */
class MapLocationRunnable implements Runnable {

    final SelectAddressMapFragment fragment;
    final LatLng latLng;

    MapLocationRunnable(SelectAddressMapFragment fragment, LatLng latLng) {
        this.fragment = fragment;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        // Skips the work after the screen has gone.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        fragment.queryNearbyDrivers(latLng);
    }
}
