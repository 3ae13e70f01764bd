/*
 * Turns a failed order detail request into a user-facing message. It prints the stack trace, picks
 * a Chinese message by exception type, hides the progress indicator and shows the message as a
 * toast.
 */
package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

class OrderDetailExceptionListener implements BaseHttpRequest.OnExceptionListener {

    final OrderDetailActivity activity;

    OrderDetailExceptionListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception exception) {
        exception.printStackTrace();
        String msg = "请检查网络连接";
        if (exception instanceof TimeoutException || exception instanceof ConnectException) {
            msg = "服务器未响应";
        }
        if (exception instanceof JSONException) {
            msg = "服务器返回数据异常";
        }
        if (exception instanceof IllegalAccessException) {
            msg = "参数有问题";
        }
        // The checks run in order and a later match wins. Any RuntimeException therefore replaces
        // the message with its own text, while a TimeoutException or ConnectException keeps the
        // no-response message.
        if (exception instanceof RuntimeException) {
            msg = exception.getMessage();
        }
        activity.dismissProgress();
        activity.showToast(msg);
    }
}
