package com.alsalio.normandie.biz.drivergroup;

import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the answer of an invite to a REST-style listener: {state: 0} when the server says the
 * invite went out, {state: 1, msg} otherwise.
 */
class InviteResultListener implements ResultListener<RpcResponse> {

    final RequestListener listener;

    InviteResultListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        Object body = result == null ? null : result.getBody();
        boolean invited = !(body instanceof Boolean) || (Boolean) body;
        JSONObject answer = new JSONObject();
        try {
            answer.put("state", invited ? 0 : 1);
            answer.put("msg", invited ? "" : (result.getMessage() == null ? "邀请失败" : result.getMessage()));
        } catch (JSONException e) {
            listener.onException(e);
            return;
        }
        listener.onCompleted(answer);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        listener.onException(e != null ? e : new AsynEventException(message));
    }
}
