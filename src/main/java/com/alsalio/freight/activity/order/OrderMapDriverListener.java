package com.alsalio.freight.activity.order;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.freight.R;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import org.json.JSONObject;

/**
 * The driver's current position ({state, data:{lat, lng}}): the van is marked there on the UI
 * thread; without one the map keeps only the addresses.
 */
class OrderMapDriverListener implements BaseHttpRequest.OnCompletedListener, Runnable {

    final OrderMapActivity activity;
    LatLng position;

    OrderMapDriverListener(OrderMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        JSONObject data = object == null || object.optInt("state", -1) != 0 ? null : object.optJSONObject("data");
        if (data != null && data.optDouble("lat", 0) != 0 && data.optDouble("lng", 0) != 0) {
            position = new LatLng(data.optDouble("lat"), data.optDouble("lng"));
            activity.runOnUiThread(this);
        }
    }

    @Override
    public void run() {
        activity.mapView.getMap().addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.van_full)));
    }
}
