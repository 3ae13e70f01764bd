package com.alsalio.normandie.biz.pay;

import com.alsalio.normandie.biz.account.hessian.callback.HessianCallback;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** Hands an answer to a HessianCallback: its body on success, its message on failure. */
class HessianResultListener implements ResultListener<Object> {

    private final HessianCallback callback;

    HessianResultListener(HessianCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (callback != null) {
            callback.onFailed(message);
        }
    }
}
