package com.alsalio.android.user.fragment;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The verify code was sent: the countdown starts; else the button is free again.
 */
class LoginCodeCallback implements ResultListener<RpcResponse> {

    final LoginFragment fragment;

    LoginCodeCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideProgress();
        fragment.showTips("验证码已发送");
        fragment.startCountdown();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideProgress();
        fragment.getCodeButton.setEnabled(true);
        fragment.showTips(message == null ? "获取验证码失败" : message);
    }
}
