package com.alsalio.freight.activity.delivery;

import android.app.Activity;

import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.util.ToastUtils;

import org.json.JSONObject;

/**
 * The answer to the confirmation, handled on the main thread: state 0 closes the screen, anything
 * else shows the server's message; the progress dialog closes either way.
 */
class ConfirmPaySubmitCallback implements RequestListener, Runnable {

    final ConfirmPayActivity activity;
    private boolean confirmed;
    private String message;

    ConfirmPaySubmitCallback(ConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        confirmed = object != null && object.optInt("state", -1) == 0;
        message = confirmed ? "下单成功"
                : object == null || object.optString("msg").length() == 0 ? "下单失败" : object.optString("msg");
        activity.runOnUiThread(this);
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
        confirmed = false;
        message = "下单失败，请检查网络连接";
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        ToastUtils.show(activity, message);
        if (confirmed) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
