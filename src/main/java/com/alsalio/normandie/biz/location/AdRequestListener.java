package com.alsalio.normandie.biz.location;

import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the outcome of an ad list request to the module caller's RequestCallback.
 */
class AdRequestListener implements ResponseListener<Object> {

    final RequestCallback callback;

    AdRequestListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoading(int requestCode) {
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        callback.onSuccess(requestCode);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        callback.onFailure(requestCode, message);
    }

    @Override
    public String getUmbraKey() {
        return null;
    }
}
