// Part of the AMap (Gaode) search stand-in: where the device is, for searches that need a point
// their query does not give. The setting "stub.location" ("lat,lng") comes first, then Android's
// last known location; with neither there is no point (null). No point is made up.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class KnownPoint {
    public static final String SETTING = "stub.location";

    private KnownPoint() {
    }

    public static LatLonPoint find(Context context) {
        String setting = System.getProperty(SETTING);
        if (setting != null && setting.trim().length() > 0) {
            String[] parts = setting.split(",");
            try {
                return new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (RuntimeException e) {
                return null;
            }
        }
        Location last = lastKnownLocation(context);
        return last == null ? null : new LatLonPoint(last.getLatitude(), last.getLongitude());
    }

    private static Location lastKnownLocation(Context context) {
        if (context == null) {
            return null;
        }
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (RuntimeException e) {
            // No permission or no location service: no known point.
        }
        return best;
    }
}
