/*
 * Requests drivers around a map position for the driver group map fragment when the task runs. The
 * request is skipped if the fragment has lost its activity or the activity is finishing by then.
 */
package com.alsalio.freight.fragment;

import com.amap.api.maps.model.LatLng;

class MoveToLatLngRunnable implements Runnable {
    final DriverGroupMapFragment fragment;
    final LatLng latLng;

    MoveToLatLngRunnable(DriverGroupMapFragment fragment, LatLng latLng) {
        this.fragment = fragment;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.requestDriversAt(this.latLng);
        }
    }
}
