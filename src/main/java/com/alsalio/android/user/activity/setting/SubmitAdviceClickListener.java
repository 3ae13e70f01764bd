package com.alsalio.android.user.activity.setting;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.network.callback.RequestListener;

import org.json.JSONObject;

/**
 * Sends the typed advice; once the server takes it, the box is cleared and the latest history is
 * loaded again so the advice shows in the list. The answer comes off the UI thread and is handled
 * in run() on it.
 */
class SubmitAdviceClickListener implements View.OnClickListener, RequestListener, Runnable {

    final AdviseActivity activity;
    private String error;

    SubmitAdviceClickListener(AdviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.validateAdvice()) {
            return;
        }
        activity.confirmButton.setEnabled(false);
        activity.showProgress("提交中...");
        BizManager.getInstance().getAccountModule().submitAdvice(activity,
                activity.adviceContent.getText().toString().trim(), this);
    }

    @Override
    public void onCompleted(JSONObject object) {
        error = object.optInt("state", -1) == 0 ? null : object.optString("msg", "提交失败");
        activity.runOnUiThread(this);
    }

    @Override
    public void onException(Exception e) {
        error = "网络异常，请稍后重试";
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        if (error != null) {
            activity.confirmButton.setEnabled(true);
            activity.showTips(error);
            return;
        }
        activity.adviceContent.setText("");
        activity.showTips("感谢您的反馈", true);
        activity.loadAdvices(true);
    }
}
