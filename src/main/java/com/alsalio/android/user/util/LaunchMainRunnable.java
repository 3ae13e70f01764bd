package com.alsalio.android.user.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the main screen above the activity.
 */
class LaunchMainRunnable implements Runnable {

    /**
     * The main screen, named by its class so that the session does not depend on the screens.
     */
    static final String MAIN_ACTIVITY = "com.alsalio.freight.activity.MainActivity";

    final Activity activity;

    final int requestCode;

    LaunchMainRunnable(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // An open main screen comes back to the top: the screens above it (the login) close and
        // hand it their results.
        Intent intent = new Intent().setClassName(activity.getPackageName(), MAIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, requestCode);
    }
}
