package com.alsalio.freight.activity.drivergroup;

import org.json.JSONObject;

/**
 * Shows the loaded groups, or the error.
 */
class GroupListResultRunnable implements Runnable {

    final DriverGroupListActivity activity;
    final JSONObject json;
    final String error;

    GroupListResultRunnable(DriverGroupListActivity activity, JSONObject json, String error) {
        this.activity = activity;
        this.json = json;
        this.error = error;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoading();
        if (json != null) {
            activity.onGroupsLoaded(json);
        } else if (error != null) {
            activity.showTips(error);
        }
    }
}
