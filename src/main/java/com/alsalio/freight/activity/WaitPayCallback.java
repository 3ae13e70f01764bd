package com.alsalio.freight.activity;

import android.app.Activity;

import com.alsalio.android.http.base.ResultCallback;

import org.json.JSONObject;

/**
 * Answer of the waiting-fee payment: state 0 closes the page with RESULT_OK; otherwise the
 * server's message (or the failure) is shown and the page stays.
 */
class WaitPayCallback implements ResultCallback {

    final OrderWaitPayActivity activity;

    WaitPayCallback(OrderWaitPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.dismissProgressOnUi();
        if (result != null && result.optInt("state", -1) == 0) {
            activity.showToast("支付成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(result == null ? "支付失败" : result.optString("msg", "支付失败"));
        }
    }

    @Override
    public void onException(Exception e) {
        activity.dismissProgressOnUi();
        activity.showToast("支付异常，请稍后再试");
    }
}
