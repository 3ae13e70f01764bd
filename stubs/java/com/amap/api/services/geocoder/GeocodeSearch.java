// Stand-in for AMap's (Gaode) GeocodeSearch. There is no geocoding service: a reverse geocode is
// answered, on the main thread and with code 0, by an address made from the query's own point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listener;
                if (l != null) {
                    l.onRegeocodeSearched(new RegeocodeResult(query, addressOf(query.getPoint())), 0);
                }
            }
        });
    }

    private static RegeocodeAddress addressOf(LatLonPoint point) {
        String text = point == null ? ""
                : String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        return new RegeocodeAddress(text, "", "", "", "");
    }
}
