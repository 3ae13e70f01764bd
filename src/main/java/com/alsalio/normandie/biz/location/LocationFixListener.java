package com.alsalio.normandie.biz.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Hands the fixes of the location client to the LocationModule.
 */
class LocationFixListener implements BDLocationListener {

    final LocationModule module;

    LocationFixListener(LocationModule module) {
        this.module = module;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            module.onLocationFix(location.getLatitude(), location.getLongitude(), location.getAddrStr());
        }
    }
}
