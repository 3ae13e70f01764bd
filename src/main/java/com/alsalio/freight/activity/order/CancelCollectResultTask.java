package com.alsalio.freight.activity.order;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Shows the cancel-collect answer: state 0 closes the screen with RESULT_OK, anything else shows
 * the server's message.
 */
class CancelCollectResultTask implements Runnable {

    final MyDriverDetailActivity activity;
    final JSONObject result;

    CancelCollectResultTask(MyDriverDetailActivity activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        if (result != null && result.optInt("state", -1) == 0) {
            activity.showToast("已取消收藏");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(result == null ? "取消收藏失败" : result.optString("msg", "取消收藏失败"));
        }
    }
}
