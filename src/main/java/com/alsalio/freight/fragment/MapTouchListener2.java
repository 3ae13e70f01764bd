/*
 * Sets the fragment's awaitingRegeocode flag on each ACTION_MOVE touch and logs the move. Other
 * touch actions leave the flag alone.
 */
package com.alsalio.freight.fragment;

import android.util.Log;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;

class MapTouchListener2 implements AMap.OnMapTouchListener {

    final SelectAddressMapFragment fragment;

    MapTouchListener2(SelectAddressMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            fragment.awaitingRegeocode = true;

            Log.e("", "ACTION_MOVE");
        }
    }
}
