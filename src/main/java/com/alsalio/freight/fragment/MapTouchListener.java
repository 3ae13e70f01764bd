/*
 * Sets the driver-group map fragment's pending flag whenever a drag (ACTION_MOVE) touch arrives.
 * Other touch actions leave the flag as it was, and nothing here clears it.
 */
package com.alsalio.freight.fragment;

import android.util.Log;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;

class MapTouchListener implements AMap.OnMapTouchListener {

    final DriverGroupMapFragment fragment;

    MapTouchListener(DriverGroupMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            fragment.pending = true;
            Log.e("", "ACTION_MOVE");
        }
    }
}
