package com.alsalio.normandie.biz.pay;

import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** Hands an answer's body to the success callback and a failure's message to the error callback. */
class SplitResultListener implements ResultListener<Object> {

    private final PayModule.SuccessCallback success;
    private final PayModule.ErrorCallback error;

    SplitResultListener(PayModule.SuccessCallback success, PayModule.ErrorCallback error) {
        this.success = success;
        this.error = error;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (success != null) {
            success.onSuccess(result);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (error != null) {
            error.onError(message);
        }
    }
}
