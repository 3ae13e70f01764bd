package com.alsalio.freight.activity;

import com.alsalio.normandie.network.callback.RequestListener;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the driver's path points (latitude/longitude of each entry of data) and hands them to the
 * screen on the UI thread. Points without a position are skipped.
 */
class DriverPathLoadListener implements RequestListener {

    final DriverPathActivity activity;

    DriverPathLoadListener(DriverPathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.dismissProgressOnUi();
        if (result.optInt("state") != 0) {
            activity.showToast(result.optString("msg"));
            return;
        }
        JSONArray data = result.optJSONArray("data");
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null && item.has("latitude") && item.has("longitude")) {
                points.add(new LatLng(item.optDouble("latitude"), item.optDouble("longitude")));
            }
        }
        activity.runOnUiThread(new DriverPathShowTask(activity, points));
    }

    @Override
    public void onException(Exception e) {
        activity.dismissProgressOnUi();
        activity.showToast("获取司机轨迹失败");
    }
}
