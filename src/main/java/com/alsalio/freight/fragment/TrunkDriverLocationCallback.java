/*
 * Keeps TrunkDriverFragment's location current. A fix is stored in the fragment. A failure sets
 * the location to null, so readers must handle null, and posts an error toast to the UI thread.
 */
package com.alsalio.freight.fragment;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.biz.location.LocationBiz;

class TrunkDriverLocationCallback implements LocationBiz.LocationCallback {

    final TrunkDriverFragment fragment;

    TrunkDriverLocationCallback(TrunkDriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationUpdate(KDLocationEntity location) {
        fragment.location = location;
    }

    @Override
    public void onLocationFailed(String reason) {
        fragment.location = null;
        fragment.getBaseActivity().runOnUiThread(new LocationErrorToastRunnable(this));
    }
}
