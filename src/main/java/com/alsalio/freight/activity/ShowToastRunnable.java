package com.alsalio.freight.activity;

import android.widget.Toast;

/**
 * Shows a short toast on the UI thread, unless the ad screen is already closing.
 */
class ShowToastRunnable implements Runnable {

    final AdvertisegmentActivity activity;
    final String message;

    ShowToastRunnable(AdvertisegmentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
