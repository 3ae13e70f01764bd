package com.alsalio.android.user.activity.setting;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The verify code is on its way: the countdown starts; else the server's message shows.
 */
class RequestCodeCallback implements ResultListener<RpcResponse> {

    final ChangePasswordActivity activity;

    RequestCodeCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        activity.showTips("验证码已发送");
        activity.startCountdown();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showTips(message == null ? "获取验证码失败" : message);
    }
}
