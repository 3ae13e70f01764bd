package com.alsalio.normandie.biz.user;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the answer of checkTokenState to a TokenCheckCallback.
 */
class TokenCheckListener implements ResultListener<RpcResponse> {

    final TokenCheckCallback callback;

    TokenCheckListener(TokenCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        callback.onSuccess();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        callback.onFailed(message == null ? "" : message);
    }
}
