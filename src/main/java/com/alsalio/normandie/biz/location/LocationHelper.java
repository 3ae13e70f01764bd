package com.alsalio.normandie.biz.location;

import com.alsalio.normandie.biz.BizManager;

/**
 * 定位: asks the location module for one fix for a screen.
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    /** Hears the fix, or the reason there is none, on the main thread. */
    public interface OnLocationListener extends LocationBiz.LocationCallback {
    }

    public static void locate(OnLocationListener listener) {
        BizManager.getInstance().getLocationModule().requestLocation(listener);
    }
}
