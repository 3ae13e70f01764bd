/*
 * Receives the add-driver request result and tells the activity the request ended, then posts
 * either result handling or a no-response tip to the UI thread. Once the activity is finishing,
 * both outcomes are dropped.
 */
package com.alsalio.freight.activity.drivergroup;

import com.alsalio.normandie.network.callback.RequestListener;

import org.json.JSONObject;

class AddDriverNetworkCallback implements RequestListener {

    final AddDriverActivity activity;
    final String groupId;

    AddDriverNetworkCallback(AddDriverActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onCompleted(JSONObject obj) {
        if (activity.isFinishing()) {
            return;
        }
        activity.onRequestCompleted();
        // View work goes through runOnUiThread because this callback may arrive off the UI thread.
        activity.runOnUiThread(new AddDriverResultRunnable(this, obj));
    }

    @Override
    public void onException(Exception e) {
        if (activity.isFinishing()) {
            return;
        }
        activity.onRequestFailed();
        activity.runOnUiThread(new ServerNoResponseRunnable(this));
    }
}
