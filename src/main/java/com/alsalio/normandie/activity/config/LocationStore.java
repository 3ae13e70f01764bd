/*
 * Holds one location in a static field shared across the process; the "-1" city choice sets it to
 * null.
 */
package com.alsalio.normandie.activity.config;

import com.alsalio.android.user.entity.KDLocationEntity;

public class LocationStore {
    private static KDLocationEntity location;

    public static void setLocation(KDLocationEntity location) {
        LocationStore.location = location;
    }

    public static KDLocationEntity getLocation() {
        return location;
    }
}
