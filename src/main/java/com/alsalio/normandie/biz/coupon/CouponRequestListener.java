package com.alsalio.normandie.biz.coupon;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Hands the answer of a coupon request to the screen's onRequestStart / onRequestSuccess /
 * onRequestFailed, with the body of the RpcResponse as the result.
 */
class CouponRequestListener implements ResponseListener<RpcResponse> {

    final BaseActivityNoTitle host;

    CouponRequestListener(BaseActivityNoTitle host) {
        this.host = host;
    }

    @Override
    public void onLoading(int requestCode) {
        host.onRequestStart(requestCode);
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
        host.beforeHandlerMessage(requestCode);
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        if (!host.isFinishing()) {
            host.onRequestSuccess(requestCode, result == null ? null : result.getBody());
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!host.isFinishing()) {
            host.onRequestFailed(requestCode, message, e instanceof com.umbra.bridge.pool.AsynEventException
                    ? (com.umbra.bridge.pool.AsynEventException) e
                    : new com.umbra.bridge.pool.AsynEventException(e == null ? AsynEventException.NO_CODE : e.getExcpCode(), message));
        }
    }

    @Override
    public String getUmbraKey() {
        return host.getUmbraKey();
    }
}
