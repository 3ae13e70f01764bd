package com.alsalio.freight.activity;

import android.view.View;

/**
 * Shows the invite button for the driver again (after the driver was loaded or the invitation
 * cancelled).
 */
class ErrorRunnable implements Runnable {

    final DriverRateActivity activity;

    ErrorRunnable(DriverRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getRightButton().setVisibility(View.VISIBLE);
        activity.getRightButton().setLabel("邀请");
        activity.getRightButton().setEnabled(true);
    }
}
