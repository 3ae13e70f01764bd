// Stand-in for AMap's (Gaode) BitmapDescriptor: names a marker image (a drawable id or a view);
// nothing is drawn.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable id it was made from, 0 when made from a view. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view it was made from, null when made from a drawable id. */
    public View getView() {
        return view;
    }
}
