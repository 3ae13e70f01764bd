package com.alsalio.normandie.biz.location.callback;

import com.alsalio.android.user.entity.KDLocationEntity;

/**
 * Hears the location fixes of the LocationModule, on the main thread.
 */
public interface LocationCallback {

    void onLocationReceived(KDLocationEntity entity);

    /** Locating failed with the message; hearers that show no failure keep this one. */
    default void onLocationError(String error) {
    }
}
