package com.alsalio.normandie.network.service.adapter;

import com.alsalio.normandie.network.callback.RequestListener;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the body of a service answer to a JSON request listener in the REST answer's form,
 * {"state":0,"data":{...}}; a failure reaches its onException.
 */
public class JsonResultAdapter implements ResultListener<Object> {

    private final RequestListener listener;

    public JsonResultAdapter(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("state", 0);
            answer.put("data", result == null ? new JSONObject() : JsonUtil.toJSONObject(result));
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
