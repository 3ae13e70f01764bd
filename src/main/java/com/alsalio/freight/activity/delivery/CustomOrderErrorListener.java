/*
 * Maps a request exception to an error tip and shows it on CustomOrderActivity2, printing the
 * stack trace first.
 */
package com.alsalio.freight.activity.delivery;

import com.alsalio.android.http.base.BaseHttpRequest;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

class CustomOrderErrorListener implements BaseHttpRequest.OnExceptionListener {
    final CustomOrderActivity2 activity;

    CustomOrderErrorListener(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onException(Exception exception) {
        exception.printStackTrace();
        String tips = "请检查网络连接";
        // Checks run in order and a later match replaces the tip; a RuntimeException comes last,
        // so its message, which may be null, wins over everything else.
        if (exception instanceof TimeoutException || exception instanceof ConnectException) {
            tips = "服务器未响应";
        }
        if (exception instanceof JSONException) {
            tips = "服务器返回数据异常";
        }
        if (exception instanceof IllegalAccessException) {
            tips = "参数有问题";
        }
        if (exception instanceof RuntimeException) {
            tips = exception.getMessage();
        }
        activity.showErrorTips(tips);
    }
}
