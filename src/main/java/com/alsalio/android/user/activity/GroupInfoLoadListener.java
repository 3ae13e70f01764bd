/*
 * Handles completion of the driver group info request: it clears the loading indicator, then
 * passes the JSON result to the activity's info handler.
 */
package com.alsalio.android.user.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

class GroupInfoLoadListener implements BaseHttpRequest.OnCompletedListener {
    final DriverGroupInfoActivity activity;

    GroupInfoLoadListener(final DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.dismissLoading();
        activity.onGroupInfoLoaded(result);
    }
}
