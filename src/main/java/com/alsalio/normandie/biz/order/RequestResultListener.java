package com.alsalio.normandie.biz.order;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands an answer to a screen's onRequestSuccess / onRequestFailed callbacks.
 */
class RequestResultListener implements ResultListener<Object> {

    final BaseActivityNoTitle activity;

    RequestResultListener(BaseActivityNoTitle activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.onRequestSuccess(requestCode, result);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.onRequestFailed(requestCode, message, new com.umbra.bridge.pool.AsynEventException(
                e == null ? AsynEventException.NO_CODE : e.getExcpCode(), message));
    }
}
