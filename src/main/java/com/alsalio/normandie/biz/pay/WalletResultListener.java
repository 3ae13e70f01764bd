package com.alsalio.normandie.biz.pay;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.Map;

/**
 * Hands a wallet answer (the body) to the query's callback and to the registered handlers,
 * each under its own code.
 */
class WalletResultListener implements ResultListener<RpcResponse> {

    final PayModule module;
    final ResultListener<Object> callback;

    WalletResultListener(PayModule module, ResultListener<Object> callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        Object body = result == null ? null : result.getBody();
        if (callback != null) {
            callback.onHandlerResult(requestCode, body);
        }
        for (Map.Entry<Integer, ResultListener<Object>> handler : module.liveHandlers().entrySet()) {
            handler.getValue().onHandlerResult(handler.getKey(), body);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (callback != null) {
            callback.onError(requestCode, message, e);
        }
        for (Map.Entry<Integer, ResultListener<Object>> handler : module.liveHandlers().entrySet()) {
            handler.getValue().onError(handler.getKey(), message, e);
        }
    }
}
