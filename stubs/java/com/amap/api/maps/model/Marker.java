// Stand-in for AMap's (Gaode) Marker: a point added to the map, kept as plain state.
package com.amap.api.maps.model;

import android.view.View;

import java.util.function.Consumer;
import java.util.function.Function;

public final class Marker {
    private final Function<Marker, View> infoWindowMaker;
    private final Consumer<Marker> remover;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String snippet;
    private final boolean draggable;
    private float rotateAngle;
    private Object object;
    private View infoWindow;
    private boolean infoWindowShown;
    private boolean removed;

    /**
     * The map passes how it makes an info window (its adapter) and how it forgets a marker.
     */
    public Marker(MarkerOptions options, Function<Marker, View> infoWindowMaker, Consumer<Marker> remover) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.snippet = options.getSnippet();
        this.draggable = options.isDraggable();
        this.infoWindowMaker = infoWindowMaker;
        this.remover = remover;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** Asks the map's info window adapter for the window's view and marks it shown. */
    public void showInfoWindow() {
        if (removed) {
            return;
        }
        infoWindow = infoWindowMaker == null ? null : infoWindowMaker.apply(this);
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindow = null;
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The view the adapter gave for the shown info window, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            hideInfoWindow();
            if (remover != null) {
                remover.accept(this);
            }
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
