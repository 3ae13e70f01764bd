package com.alsalio.android.user.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

/**
 * Hands the server's answer to the screen.
 */
class FindPasswordCallback implements BaseHttpRequest.OnCompletedListener {

    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        activity.handleResponse(object);
    }
}
