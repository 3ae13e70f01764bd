package com.alsalio.normandie.biz.pay;

import com.alsalio.normandie.network.callback.RequestListener;
import com.umbra.bridge.listener.IEventListener;
import com.umbra.bridge.pool.AsynEventException;

import org.json.JSONObject;

/**
 * The answer of a wallet payment ({state, msg}) for an IEventListener: state 0 is onSuccess,
 * any other state or a failure onError.
 */
class PayEventListener implements RequestListener {

    final IEventListener listener;

    PayEventListener(IEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(JSONObject result) {
        int state = result == null ? -1 : result.optInt("state", -1);
        if (state == 0) {
            listener.onSuccess(0, result);
        } else {
            String message = result == null ? "支付失败" : result.optString("msg", "支付失败");
            listener.onError(state, message, new AsynEventException(state, message));
        }
    }

    @Override
    public void onException(Exception e) {
        listener.onError(-1, "支付失败", new AsynEventException(-1, "支付失败"));
    }
}
