package com.alsalio.normandie.biz.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Hands the fixes of the location client to the LocationModule.
 */
public class LocationFixListener implements BDLocationListener {

    final LocationModule module;

    LocationFixListener(LocationModule module) {
        this.module = module;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && isFix(location.getLocType())) {
            module.onLocationFix(location.getLatitude(), location.getLongitude(), location.getAddrStr());
        } else if (location != null) {
            module.onLocationFailed();
        }
    }

    /** Whether a location type is a fix (GPS, network, offline or cache) rather than a failed attempt. */
    public static boolean isFix(int type) {
        return type == BDLocation.TypeGpsLocation
                || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation
                || type == BDLocation.TypeCacheLocation;
    }
}
