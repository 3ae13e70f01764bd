package com.alsalio.android.user.activity;

import android.app.Activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

/**
 * State 0 of the leave request closes the screen with RESULT_OK; otherwise the server's message
 * is shown.
 */
class LeaveGroupResultListener implements BaseHttpRequest.OnCompletedListener {

    final DriverGroupInfoActivity activity;

    LeaveGroupResultListener(DriverGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.dismissLoading();
        if (result != null && result.optInt("state", -1) == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.runOnUiThread(activity.new ShowTipsRunnable(
                    result == null ? "退出车队失败" : result.optString("msg", "退出车队失败")));
        }
    }
}
