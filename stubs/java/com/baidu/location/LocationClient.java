// Stand-in for Baidu location's LocationClient. There is no locating service: start() reports,
// on the main thread, one fix (and one more on each requestLocation()) from the setting "stub.location" ("lat,lng" or "lat,lng,radius") or
// else from Android's last known location. With neither, nothing is reported; no fix is made up.
// There is no geocoding service either: a fix's address is made from its own point.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    public static final String SETTING = "stub.location";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setDebug(boolean debug) {
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestLocation();
    }

    /** Asks a started client for one more fix. */
    public void requestLocation() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = findFix();
                if (fix == null) {
                    return;
                }
                fix.setAddrStr(String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude()));
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation findFix() {
        String setting = System.getProperty(SETTING);
        if (setting != null && setting.trim().length() > 0) {
            String[] parts = setting.split(",");
            try {
                BDLocation fix = new BDLocation();
                fix.setLatitude(Double.parseDouble(parts[0].trim()));
                fix.setLongitude(Double.parseDouble(parts[1].trim()));
                if (parts.length > 2) {
                    fix.setRadius(Float.parseFloat(parts[2].trim()));
                }
                fix.setLocType(BDLocation.TypeGpsLocation);
                return fix;
            } catch (RuntimeException e) {
                return null;
            }
        }
        Location last = lastKnownLocation();
        if (last == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(last.getLatitude());
        fix.setLongitude(last.getLongitude());
        fix.setRadius(last.getAccuracy());
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        return fix;
    }

    private Location lastKnownLocation() {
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
            // No permission or no location service: no known location.
        }
        return best;
    }
}
