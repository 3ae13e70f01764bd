package com.alsalio.android.user.activity.setting;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The first password was set, or the server's message shows.
 */
class FirstPassCallback implements ResultListener<RpcResponse> {

    final FirstPassActivity activity;

    FirstPassCallback(FirstPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        activity.onPasswordSet();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showTips(message == null ? "密码设置失败" : message);
    }
}
