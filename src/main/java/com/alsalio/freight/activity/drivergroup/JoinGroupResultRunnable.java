package com.alsalio.freight.activity.drivergroup;

import android.app.Activity;

import org.json.JSONObject;

/**
 * State 0 closes the screen with RESULT_OK so the group list reloads; otherwise the server's
 * message (or the no-response message) is shown and the button works again.
 */
class JoinGroupResultRunnable implements Runnable {

    final AddGroupActivity activity;
    final JSONObject object;

    JoinGroupResultRunnable(AddGroupActivity activity, JSONObject object) {
        this.activity = activity;
        this.object = object;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        activity.joinButton.setEnabled(true);
        if (object == null) {
            activity.showTips("服务器未响应");
        } else if (object.optInt("state", -1) == 0) {
            activity.showTips("申请已发送", true);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showTips(object.optString("msg", "加入车队失败"));
        }
    }
}
