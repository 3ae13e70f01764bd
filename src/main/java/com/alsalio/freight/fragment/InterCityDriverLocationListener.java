package com.alsalio.freight.fragment;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.user.entity.KDLocationEntity;

import org.json.JSONObject;

/**
 * The driver's current position ({state, data:{lat, lng}}): the van is marked there; without
 * one the fragment says there is no track yet.
 */
class InterCityDriverLocationListener implements BaseHttpRequest.OnCompletedListener, BaseHttpRequest.OnExceptionListener {

    final InterCityMapFragement fragment;

    InterCityDriverLocationListener(InterCityMapFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(JSONObject object) {
        JSONObject data = object == null || object.optInt("state", -1) != 0 ? null : object.optJSONObject("data");
        if (data == null || data.optDouble("lat", 0) == 0 || data.optDouble("lng", 0) == 0) {
            fragment.runOnUiThread(new InterCityNoTrackRunnable(fragment));
            return;
        }
        KDLocationEntity location = new KDLocationEntity();
        location.lat = data.optDouble("lat");
        location.lng = data.optDouble("lng");
        fragment.runOnUiThread(new InterCityVanMarkerRunnable(fragment, location));
    }

    @Override
    public void onException(Exception e) {
        fragment.runOnUiThread(new InterCityNoTrackRunnable(fragment));
    }
}
