package com.alsalio.freight.activity.order;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

/**
 * Hands the answer of the cancel-collect request to the screen.
 */
class CancelCollectCompletedListener implements BaseHttpRequest.OnCompletedListener {

    final MyDriverDetailActivity activity;

    CancelCollectCompletedListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        activity.onCancelCollectResult(object);
    }
}
