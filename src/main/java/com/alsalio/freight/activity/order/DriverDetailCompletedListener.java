package com.alsalio.freight.activity.order;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

/**
 * Ends the loading and hands the driver detail answer to the screen; a failed request only ends
 * the loading and tells the user.
 */
class DriverDetailCompletedListener implements BaseHttpRequest.OnCompletedListener,
        BaseHttpRequest.OnExceptionListener {

    final MyDriverDetailActivity activity;

    DriverDetailCompletedListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        activity.dismissProgressDialog();
        activity.onDriverDetailLoaded(object);
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
        activity.dismissProgressDialog();
        activity.showToast("获取司机详情失败");
    }
}
