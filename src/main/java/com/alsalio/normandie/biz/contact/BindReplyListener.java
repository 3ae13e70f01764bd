package com.alsalio.normandie.biz.contact;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the answer of a bind reply to the screen's request callbacks.
 */
class BindReplyListener implements ResultListener<RpcResponse> {

    final BaseActivityNoTitle activity;

    BindReplyListener(BaseActivityNoTitle activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        if (!activity.isFinishing()) {
            activity.onRequestSuccess(requestCode, result == null ? null : result.getBody());
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!activity.isFinishing()) {
            activity.onRequestFailed(requestCode, message, null);
        }
    }
}
