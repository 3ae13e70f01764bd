package com.alsalio.freight.fragment;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * Draws the planned driving route of the intercity order and brings it into view.
 */
class InterCityRouteSearchListener implements RouteSearch.OnRouteSearchListener {

    final InterCityMapFragement fragment;

    InterCityRouteSearchListener(InterCityMapFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (rCode != 0 || result == null || result.getPaths() == null || result.getPaths().isEmpty()
                || fragment.aMap == null) {
            return;
        }
        InterCityRouteOverlay overlay = new InterCityRouteOverlay(fragment, fragment.getActivity(),
                fragment.aMap, result.getPaths().get(0), fragment.startPoint, fragment.endPoint);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }
}
