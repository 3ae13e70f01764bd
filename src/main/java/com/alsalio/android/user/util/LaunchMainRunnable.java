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
        Intent intent = new Intent().setClassName(activity.getPackageName(), MAIN_ACTIVITY);
        activity.startActivityForResult(intent, requestCode);
    }
}
