package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

class CancelCompletedListener implements BaseHttpRequest.OnCompletedListener {
    final OrderCancelActivity activity;

    CancelCompletedListener(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        activity.handleCancelResponse(object);
    }
}
