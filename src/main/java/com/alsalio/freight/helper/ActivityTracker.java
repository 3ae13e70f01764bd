package com.alsalio.freight.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the shop screen that is open, without keeping it alive.
 */
public class ActivityTracker {

    private static WeakReference<Activity> current;

    public static synchronized void register(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static synchronized void unregister() {
        current = null;
    }
}
