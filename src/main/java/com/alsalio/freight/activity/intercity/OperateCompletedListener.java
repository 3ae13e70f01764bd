package com.alsalio.freight.activity.intercity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

/**
 * Answer of a load or sign confirmation: state 0 reloads the order, anything else shows the
 * server's message.
 */
class OperateCompletedListener implements BaseHttpRequest.OnCompletedListener {

    final InterCityOrderDetailActivity activity;

    OperateCompletedListener(InterCityOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.dismissLoading();
        if (result != null && result.optInt("state", -1) == 0) {
            activity.runOnUiThread(new LoadDataRunnable(activity));
        } else {
            activity.showError(result == null ? "操作失败" : result.optString("msg", "操作失败"));
        }
    }
}
