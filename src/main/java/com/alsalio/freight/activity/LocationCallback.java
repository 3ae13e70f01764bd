package com.alsalio.freight.activity;

import com.alsalio.android.user.entity.KDLocationEntity;

/**
 * The first location fix heard while the main screen is in front checks the located city against
 * the saved one (MainActivity.checkLocationSetup); later fixes leave that to onStart.
 */
class LocationCallback implements com.alsalio.normandie.biz.location.callback.LocationCallback {

    final MainActivity activity;
    private boolean checked;

    LocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(KDLocationEntity entity) {
        if (!checked && entity != null && !activity.isFinishing() && activity.hasWindowFocus()) {
            checked = true;
            activity.checkLocationSetup();
        }
    }
}
