// Stand-in for AMap's (Gaode) CameraUpdate: a camera move, applied by the map as plain state.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Where the camera is after this move, starting from {@code current}. */
    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = target;
        if (bounds != null) {
            newTarget = bounds.getCenter();
        }
        if (newTarget == null) {
            newTarget = current.target;
        }
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        return new CameraPosition(newTarget, newZoom);
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}
