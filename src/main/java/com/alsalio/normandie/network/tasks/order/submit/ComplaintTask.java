package com.alsalio.normandie.network.tasks.order.submit;

import android.os.Handler;
import android.os.Looper;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.order.ComplainReceiptRoute;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.json.JSONObject;

/**
 * 投诉回单路由: posts /v1/order/complain_receipt_route with complainState 1 (已投诉). The
 * listener gets the answer's data, or an error with the answer's state and msg, on the main
 * thread.
 */
public class ComplaintTask implements BaseHttpRequest.OnCompletedListener, BaseHttpRequest.OnExceptionListener {

    private final ResponseListener<Object> listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String orderId;
    private int requestCode;

    public ComplaintTask(ResponseListener<Object> listener) {
        this.listener = listener;
    }

    public ComplaintTask setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void submit(int requestCode) {
        this.requestCode = requestCode;
        ComplainReceiptRoute.QueryParameter parameter = new ComplainReceiptRoute.QueryParameter();
        parameter.orderId = orderId;
        parameter.complainState = 1;
        ComplainReceiptRoute request = new ComplainReceiptRoute(NetworkSwitcher.getInstance().getServiceUrl("freight"));
        try {
            request.setBody(parameter);
        } catch (IllegalAccessException e) {
            onException(e);
            return;
        }
        request.setToken(UserSession.getToken());
        request.setOnCompletedListener(this);
        request.setOnExceptionListener(this);
        request.request();
    }

    @Override
    public void onCompleted(JSONObject object) {
        handler.post(new ComplaintAnswerRunnable(this, object));
    }

    @Override
    public void onException(Exception e) {
        handler.post(new ComplaintFailedRunnable(this));
    }

    /** On the main thread: hands the answer to the listener. */
    void deliver(JSONObject object) {
        int state = object == null ? -1 : object.optInt("state", -1);
        if (state == 0) {
            listener.onHandlerResult(requestCode, object.opt("data"));
        } else {
            String msg = object == null ? "投诉失败" : object.optString("msg", "投诉失败");
            listener.onError(requestCode, msg, new AsynEventException(state, msg));
        }
    }

    /** On the main thread: tells the listener the request failed. */
    void fail() {
        listener.onError(requestCode, "网络异常", new AsynEventException("网络异常"));
    }
}
