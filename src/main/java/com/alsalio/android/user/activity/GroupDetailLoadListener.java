/*
 * Handles completion of the driver group detail request: it hides the loading indicator first,
 * then passes the JSON result to the activity's detail handler.
 */
package com.alsalio.android.user.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

class GroupDetailLoadListener implements BaseHttpRequest.OnCompletedListener {
    final DriverGroupInfoActivity activity;

    GroupDetailLoadListener(final DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.dismissLoading();
        activity.onGroupDetailLoaded(result);
    }
}
