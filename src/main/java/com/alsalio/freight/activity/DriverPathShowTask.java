package com.alsalio.freight.activity;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Draws the loaded path on the UI thread.
 */
class DriverPathShowTask implements Runnable {

    final DriverPathActivity activity;
    final List<LatLng> points;

    DriverPathShowTask(DriverPathActivity activity, List<LatLng> points) {
        this.activity = activity;
        this.points = points;
    }

    @Override
    public void run() {
        activity.showPath(points);
    }
}
