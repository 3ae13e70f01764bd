package com.alsalio.normandie.biz.order;

import com.umbra.bridge.listener.IEventListener;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands an answer to a screen's IEventListener callbacks (onSuccess / onError).
 */
class EventResponseListener implements ResponseListener<Object> {

    final IEventListener listener;

    EventResponseListener(IEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        listener.onSuccess(requestCode, result);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        listener.onError(requestCode, message, new com.umbra.bridge.pool.AsynEventException(
                e == null ? AsynEventException.NO_CODE : e.getExcpCode(), message));
    }

    @Override
    public void onLoading(int requestCode) {
        if (listener instanceof ResponseListener) {
            ((ResponseListener<?>) listener).onLoading(requestCode);
        }
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
        if (listener instanceof ResponseListener) {
            ((ResponseListener<?>) listener).beforeHandlerMessage(requestCode);
        }
    }

    @Override
    public String getUmbraKey() {
        return listener instanceof ResponseListener ? ((ResponseListener<?>) listener).getUmbraKey() : null;
    }
}
