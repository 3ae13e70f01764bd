package com.alsalio.normandie.biz.shipper;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Keeps a shipper the server sends, then hands the answer's body to the host.
 */
class ShipperResultListener implements ResultListener<RpcResponse> {

    final ShipperModule module;
    final BaseActivityNoTitle host;

    ShipperResultListener(ShipperModule module, BaseActivityNoTitle host) {
        this.module = module;
        this.host = host;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        Object body = result == null ? null : result.getBody();
        if (body instanceof ShipperEntity) {
            module.setShipper((ShipperEntity) body);
        }
        if (host != null && !host.isFinishing()) {
            host.onRequestSuccess(requestCode, body);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (host != null && !host.isFinishing()) {
            host.onRequestFailed(requestCode, message,
                    e instanceof com.umbra.bridge.pool.AsynEventException ? (com.umbra.bridge.pool.AsynEventException) e
                            : new com.umbra.bridge.pool.AsynEventException(e == null ? -1 : e.getExcpCode(), message));
        }
    }
}
