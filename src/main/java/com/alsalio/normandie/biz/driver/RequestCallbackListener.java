package com.alsalio.normandie.biz.driver;

import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the outcome of a driver RPC to a RequestCallback: success with the request code, or the
 * server's message.
 */
class RequestCallbackListener implements ResultListener<RpcResponse> {

    final RequestCallback callback;

    RequestCallbackListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        if (callback != null) {
            callback.onSuccess(requestCode);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (callback != null) {
            callback.onFailure(requestCode, message);
        }
    }
}
