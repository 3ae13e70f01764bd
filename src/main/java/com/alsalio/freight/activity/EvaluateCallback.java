package com.alsalio.freight.activity;

import android.app.Activity;

import com.alsalio.service.user.api.entities.EvaluateInfo;

/**
 * The answer to the driver evaluation: on success the next order of a batch is rated, or the
 * screen closes; on failure the message shows and the form can be sent again.
 */
class EvaluateCallback extends com.alsalio.normandie.biz.evaluate.callback.EvaluateCallback {

    final DriverRateActivity activity;

    EvaluateCallback(DriverRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvaluateLoaded(EvaluateInfo evaluateInfo) {
        activity.hideLoading();
        activity.showTips("评价成功！");
        if (activity.evaluateNum > 0) {
            activity.evaluateNext();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailed(int type, String value) {
        activity.hideLoading();
        activity.showTips(value);
        activity.refreshLayout();
    }
}
