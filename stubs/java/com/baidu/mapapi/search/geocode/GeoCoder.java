// Stand-in for Baidu search's GeoCoder. There is no geocoding service: a reverse geocode is
// answered, on the main thread, by an address made from the request's own point.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option == null ? null : option.getLocation();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l == null) {
                    return;
                }
                ReverseGeoCodeResult result;
                if (point == null) {
                    result = new ReverseGeoCodeResult(null, null);
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result = new ReverseGeoCodeResult(String.format(Locale.US, "%.6f,%.6f",
                            point.latitude, point.longitude), point);
                }
                l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
