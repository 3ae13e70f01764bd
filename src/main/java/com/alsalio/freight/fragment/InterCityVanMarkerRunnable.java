/*
 * Places a van icon marker on the intercity map at a reported location. A location that is null,
 * or has either coordinate exactly 0.0, is treated as missing and skipped. Nothing is added while
 * the fragment's map is null.
 */
package com.alsalio.freight.fragment;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;

class InterCityVanMarkerRunnable implements Runnable {
    final InterCityMapFragement fragment;
    final KDLocationEntity location;

    InterCityVanMarkerRunnable(InterCityMapFragement fragment, KDLocationEntity kDLocationEntity) {
        this.fragment = fragment;
        this.location = kDLocationEntity;
    }

    @Override
    public void run() {
        if (this.location != null && this.location.lat != 0.0d && this.location.lng != 0.0d) {
            LatLng ll = new LatLng(this.location.lat, this.location.lng);
            // Anchor (1, 1) puts the icon's bottom-right corner on the point instead of its
            // centre. The marker cannot be dragged.
            MarkerOptions options = new MarkerOptions().anchor(1.0f, 1.0f).position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.van_full)).draggable(false);
            if (this.fragment.aMap != null) {
                this.fragment.aMap.addMarker(options);
            }
        }
    }
}
