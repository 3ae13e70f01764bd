package com.alsalio.android.user.activity;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Tells whether the verify code was sent.
 */
class AuthCodeCallback implements ResultListener<RpcResponse> {

    final FindPasswordActivity activity;

    AuthCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        activity.dismissProgress();
        activity.showToast("验证码已发送");
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgress();
        activity.showToast(message == null ? "获取验证码失败" : message);
    }
}
