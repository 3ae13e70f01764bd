package com.alsalio.normandie.biz.receipt.request;

import android.util.Log;

import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.hessian.BaseHessianRequest;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.dispatch.DispatchService;

/**
 * 推送消息回执: 告知调度服务该用户已收到这条消息
 */
public class ReceiptRequest extends BaseHessianRequest {

    static final String TAG = ReceiptRequest.class.getSimpleName();

    private final String sessionId;
    private String uid;
    private String receiptId;

    public ReceiptRequest(Class<?> serviceClass, String sessionId) {
        super(serviceClass, NetworkSwitcher.getInstance().getServiceUrl(serviceClass));
        this.sessionId = sessionId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    @Override
    public void onGetServiceSuccess(Object serviceResult) throws Exception {
        RpcResponse response = ((DispatchService) serviceResult).receiptMessage(sessionId, uid, receiptId);
        if (response == null || response.getStatus() != 200) {
            onFailed(response == null ? "回执失败" : response.getMessage());
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        Log.e(TAG, "消息回执失败:" + receiptId + "," + errorMessage);
    }
}
