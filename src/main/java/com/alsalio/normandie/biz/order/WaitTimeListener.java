package com.alsalio.normandie.biz.order;

import com.alsalio.normandie.hessian.AsyncCallback;
import com.alsalio.service.order.bean.WaitTimeInfo;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * Hands the wait times of an order's addresses to the caller's AsyncCallback.
 */
class WaitTimeListener implements ResultListener<Object> {

    final AsyncCallback<List<WaitTimeInfo>> callback;

    WaitTimeListener(AsyncCallback<List<WaitTimeInfo>> callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandlerResult(int requestCode, Object result) {
        callback.success((List<WaitTimeInfo>) result, requestCode);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        callback.fail(e != null ? e.getExcpCode() : AsynEventException.NO_CODE);
    }
}
