/*
 * Receives the order's evaluation. A loaded evaluation goes to OrderEvaluateUpdateTask on the UI
 * thread. A failure hides the progress and shows the failure text as a toast.
 */
package com.alsalio.freight.activity;

import com.alsalio.normandie.biz.evaluate.callback.EvaluateCallback;
import com.alsalio.service.user.api.entities.EvaluateInfo;

class OrderEvaluateCallback extends EvaluateCallback {

    final OrderDetailActivity activity;

    OrderEvaluateCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEvaluateLoaded(EvaluateInfo evaluateInfo) {
        activity.runOnUiThread(new OrderEvaluateUpdateTask(this, evaluateInfo));
    }

    @Override
    public void onFailed(int type, String value) {
        activity.dismissProgress();
        activity.showToast(value);
    }
}
