/*
 * Draws a driving route on the intercity map. The base overlay's start and end markers are
 * replaced with the app's green and red middle-point drawables. The map, drive path and two
 * endpoint points go straight to DrivingRouteOverlay.
 */
package com.alsalio.freight.fragment;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.alsalio.freight.R;

class InterCityRouteOverlay extends DrivingRouteOverlay {
    final InterCityMapFragement fragment;

    InterCityRouteOverlay(InterCityMapFragement fragment, Context context, AMap amap, DrivePath drivePath, LatLonPoint latLonPoint, LatLonPoint latLonPoint1) {
        super(context, amap, drivePath, latLonPoint, latLonPoint1);
        this.fragment = fragment;
    }

    /**
     * Supplies the icon the base overlay uses for the route's start marker, built from the
     * resource on each call.
     */
    @Override
    public BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.green_middle_point);
    }

    /**
     * Supplies the icon the base overlay uses for the route's end marker.
     */
    @Override
    public BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.red_middle_point);
    }
}
