package com.alsalio.normandie.biz.intercity;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.bridge.listener.IEventListener;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the answer of an intercity RPC to the screen that asked: the body of the RpcResponse to
 * every callback form the screen has (ResponseListener.onHandlerResult, IEventListener.onSuccess,
 * BaseFragment.onEventSuccess), errors the same way.
 */
public class IntercityEventListener implements ResponseListener<RpcResponse> {

    private final Object target;

    public IntercityEventListener(Object target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        Object body = result == null ? null : result.getBody();
        if (target instanceof ResultListener) {
            ((ResultListener<Object>) target).onHandlerResult(requestCode, body);
        }
        if (target instanceof IEventListener) {
            ((IEventListener) target).onSuccess(requestCode, body);
        }
        if (target instanceof BaseFragment) {
            ((BaseFragment) target).onEventSuccess(requestCode, body);
            ((BaseFragment) target).onEventFinish(requestCode);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        com.umbra.bridge.pool.AsynEventException error = e instanceof com.umbra.bridge.pool.AsynEventException
                ? (com.umbra.bridge.pool.AsynEventException) e
                : new com.umbra.bridge.pool.AsynEventException(e == null ? AsynEventException.NO_CODE : e.getExcpCode(), message);
        if (target instanceof ResultListener) {
            ((ResultListener<?>) target).onError(requestCode, message, e);
        }
        if (target instanceof IEventListener) {
            ((IEventListener) target).onError(requestCode, message, error);
        }
        if (target instanceof BaseFragment) {
            ((BaseFragment) target).onEventError(requestCode, message, error);
            ((BaseFragment) target).onEventFinish(requestCode);
        }
    }

    @Override
    public void onLoading(int requestCode) {
        if (target instanceof ResponseListener) {
            ((ResponseListener<?>) target).onLoading(requestCode);
        }
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
        if (target instanceof ResponseListener) {
            ((ResponseListener<?>) target).beforeHandlerMessage(requestCode);
        }
    }

    @Override
    public String getUmbraKey() {
        return target instanceof ResponseListener ? ((ResponseListener<?>) target).getUmbraKey() : null;
    }
}
