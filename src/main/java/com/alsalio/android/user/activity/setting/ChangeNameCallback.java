package com.alsalio.android.user.activity.setting;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The name was changed: the screen closes; else the server's message shows.
 */
class ChangeNameCallback implements ResultListener<RpcResponse> {

    final ChangeNameActivity activity;

    ChangeNameCallback(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        activity.dismissProgressDialog();
        activity.showTips("修改成功");
        activity.finish();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgressDialog();
        activity.showTips(message == null ? "修改失败" : message);
    }
}
