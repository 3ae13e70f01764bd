package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

class CompletedListener implements BaseHttpRequest.OnCompletedListener {
    final AddPriceActivity activity;

    CompletedListener(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        activity.dismissProgressOnUi();
        activity.handleResponse(object);
    }
}
