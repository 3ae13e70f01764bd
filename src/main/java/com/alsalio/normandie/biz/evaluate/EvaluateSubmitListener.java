package com.alsalio.normandie.biz.evaluate;

import com.alsalio.normandie.network.callback.RequestListener;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to an evaluation that was sent: the listener hears {"state":0} once the server took
 * it, or the failure.
 */
class EvaluateSubmitListener implements ResultListener<Object> {

    final RequestListener listener;

    EvaluateSubmitListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("state", 0);
        } catch (JSONException e) {
            listener.onException(e);
            return;
        }
        listener.onCompleted(answer);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        listener.onException(e != null ? e : new Exception(message));
    }
}
