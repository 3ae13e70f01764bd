package com.alsalio.normandie.biz.location;

import com.alsalio.android.user.entity.KDLocationEntity;

/**
 * The callback of a one-shot location request (LocationModule.requestLocation).
 */
public final class LocationBiz {

    private LocationBiz() {
    }

    /**
     * Hears the answer of one location request on the main thread: the fix, or the reason there
     * is none. A hearer that only keeps the latest fix overrides onLocationUpdate.
     */
    public interface LocationCallback {

        default void onLocationSuccess(KDLocationEntity location) {
            onLocationUpdate(location);
        }

        default void onLocationUpdate(KDLocationEntity location) {
        }

        void onLocationFailed(String error);
    }
}
