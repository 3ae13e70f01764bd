// Stand-in for AMap's (Gaode) DrivingRouteOverlay: puts a driving path on the map as a start
// marker, an end marker and a line through the path's points (plain map state).
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {
    private static final int SPAN_PADDING = 50;

    protected final Context context;
    protected final AMap map;
    private final DrivePath path;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private Marker startMarker;
    private Marker endMarker;
    private Polyline line;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
    }

    /** The start marker's image; null gives the map's default marker. */
    public BitmapDescriptor getStartBitmapDescriptor() {
        return null;
    }

    /** The end marker's image; null gives the map's default marker. */
    public BitmapDescriptor getEndBitmapDescriptor() {
        return null;
    }

    public void addToMap() {
        removeFromMap();
        if (start != null) {
            startMarker = map.addMarker(new MarkerOptions().position(toLatLng(start)).icon(getStartBitmapDescriptor()));
        }
        if (end != null) {
            endMarker = map.addMarker(new MarkerOptions().position(toLatLng(end)).icon(getEndBitmapDescriptor()));
        }
        List<LatLng> points = pathPoints();
        if (points.size() > 1) {
            line = map.addPolyline(new PolylineOptions().addAll(points));
        }
    }

    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (LatLng point : pathPoints()) {
            builder.include(point);
            count++;
        }
        if (count > 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
        }
    }

    private List<LatLng> pathPoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        if (start != null) {
            points.add(toLatLng(start));
        }
        if (path != null && path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    LatLng latLng = toLatLng(point);
                    if (points.isEmpty() || !points.get(points.size() - 1).equals(latLng)) {
                        points.add(latLng);
                    }
                }
            }
        }
        if (end != null) {
            LatLng latLng = toLatLng(end);
            if (points.isEmpty() || !points.get(points.size() - 1).equals(latLng)) {
                points.add(latLng);
            }
        }
        return points;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
