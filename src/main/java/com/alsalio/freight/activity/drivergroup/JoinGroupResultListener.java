package com.alsalio.freight.activity.drivergroup;

import com.alsalio.normandie.network.callback.RequestListener;

import org.json.JSONObject;

/**
 * Takes the answer of the join request to the UI thread.
 */
class JoinGroupResultListener implements RequestListener {

    final AddGroupActivity activity;

    JoinGroupResultListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new JoinGroupResultRunnable(activity, object));
    }

    @Override
    public void onException(Exception e) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new JoinGroupResultRunnable(activity, null));
    }
}
