package com.alsalio.freight.activity.intercity.presenter;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the answer of a presenter's request to the screen's onRequestStart / onRequestSuccess /
 * onRequestFailed, which pass it on to the presenter.
 */
class ActivityRequestListener implements ResponseListener<RpcResponse> {

    final BaseActivityNoTitle activity;

    ActivityRequestListener(BaseActivityNoTitle activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(int requestCode) {
        activity.onRequestStart(requestCode);
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        activity.onRequestSuccess(requestCode, result == null ? null : result.getBody());
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.onRequestFailed(requestCode, message, e instanceof com.umbra.bridge.pool.AsynEventException
                ? (com.umbra.bridge.pool.AsynEventException) e
                : new com.umbra.bridge.pool.AsynEventException(e == null ? AsynEventException.NO_CODE : e.getExcpCode(), message));
    }

    @Override
    public String getUmbraKey() {
        return activity.getUmbraKey();
    }
}
