package com.alsalio.android.user.activity.setting;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The password was set: the screen closes; else the server's message shows.
 */
class ChangePasswordCallback implements ResultListener<RpcResponse> {

    final ChangePasswordActivity activity;

    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        activity.dismissProgressDialog();
        activity.showTips("密码设置成功");
        activity.finish();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showTips(message == null ? "密码设置失败" : message);
    }
}
