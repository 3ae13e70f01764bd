package com.alsalio.normandie.network.service.adapter;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the answers of the RPC request tasks to a screen or callback: the body of the
 * RpcResponse as the result, errors and loading notices as they come.
 */
public class ResponseCallbackAdapter implements ResponseListener<RpcResponse> {

    private final ResultListener listener;

    public ResponseCallbackAdapter(ResultListener listener) {
        this.listener = listener;
    }

    public ResultListener getListener() {
        return listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        if (listener != null) {
            listener.onHandlerResult(requestCode, result == null ? null : result.getBody());
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (listener != null) {
            listener.onError(requestCode, message, e);
        }
    }

    @Override
    public void onLoading(int requestCode) {
        if (listener instanceof ResponseListener) {
            ((ResponseListener) listener).onLoading(requestCode);
        }
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
        if (listener instanceof ResponseListener) {
            ((ResponseListener) listener).beforeHandlerMessage(requestCode);
        }
    }

    @Override
    public String getUmbraKey() {
        return listener instanceof ResponseListener ? ((ResponseListener) listener).getUmbraKey() : null;
    }
}
