/*
 * Draws a driving route between two points with custom markers. The start gets a green point, and
 * the end gets either a red point or a van icon, chosen by the order's state.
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

class SameCityRouteOverlay extends DrivingRouteOverlay {

    final SameCityMapFragement fragment;

    SameCityRouteOverlay(SameCityMapFragement fragment, Context context, AMap amap, DrivePath drivePath, LatLonPoint latLonPoint, LatLonPoint latLonPoint2) {
        super(context, amap, drivePath, latLonPoint, latLonPoint2);
        this.fragment = fragment;
    }

    @Override
    public BitmapDescriptor getEndBitmapDescriptor() {
        // States 4 and above use the red point and lower states use the van. For example, state 3
        // shows the van and state 4 shows the red point. The state is read from the fragment's
        // order detail whenever the overlay asks for this marker.
        return fragment.orderDetail.order.getState() >= 4 ? BitmapDescriptorFactory.
                fromResource(R.drawable.red_middle_point)
                : BitmapDescriptorFactory.
                fromResource(R.drawable.van_empty);
    }

    @Override
    public BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.green_middle_point);
    }
}
