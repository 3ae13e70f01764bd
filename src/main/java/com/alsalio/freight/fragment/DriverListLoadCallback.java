/*
 * Receives the result of a driver list request for TrunkDriverListFragment and moves the UI work
 * to the main thread. Loaded drivers are appended to the fragment's drivers list before the loaded
 * runnable refreshes the adapter. A failure posts the failure runnable with the activity cast to
 * TrunkDriverListActivity.
 */
package com.alsalio.freight.fragment;

import android.app.Activity;

import com.alsalio.freight.activity.drivergroup.TrunkDriverListActivity;
import com.alsalio.normandie.biz.driver.callback.DriverListCallback;
import com.alsalio.service.user.api.entities.Driver;

import java.util.List;

class DriverListLoadCallback extends DriverListCallback {

    final TrunkDriverListFragment fragment;

    DriverListLoadCallback(TrunkDriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDriversLoaded(List<Driver> listDriver) {
        fragment.drivers.addAll(listDriver);
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the UI update is skipped, but the drivers have
        // already been added.
        if (activity != null) {
            activity.runOnUiThread(new DriverListLoadedRunnable(this));
        }
    }

    @Override
    public void onDriversFailed(int errorCode, String message) {
        TrunkDriverListActivity activity = (TrunkDriverListActivity) fragment.getActivity();
        if (activity != null)
            activity.runOnUiThread(new DriverListLoadFailedRunnable(this, activity));
    }
}
