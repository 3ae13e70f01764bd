package com.alsalio.normandie.biz.drivergroup;

import com.alsalio.normandie.network.callback.RequestListener;
import com.umbra.bridge.pool.AsynEventException;
import com.umbra.bridge.pool.IValueCallback;

import org.json.JSONObject;

/**
 * Hands a REST answer to an IValueCallback under the event: the JSON as the value, a failure
 * as an error with its message.
 */
class ValueCallbackListener implements RequestListener {

    final IValueCallback callback;
    final int event;

    ValueCallbackListener(IValueCallback callback, int event) {
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void onCompleted(JSONObject object) {
        callback.onEventSuccess(event, object);
    }

    @Override
    public void onException(Exception e) {
        String message = e == null || e.getMessage() == null ? "网络异常" : e.getMessage();
        callback.onEventError(event, message, new AsynEventException(message));
    }
}
