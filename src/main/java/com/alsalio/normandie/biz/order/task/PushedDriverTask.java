package com.alsalio.normandie.biz.order.task;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 已推送司机数: the listener gets the number of drivers the order was pushed to, as an Integer.
 */
public class PushedDriverTask extends BizSubmitTask {

    public PushedDriverTask(ServiceCallTask serviceCallTask, ResultListener listener) {
        super(serviceCallTask, new ResponseCallbackAdapter(listener));
    }

    @Override
    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        Object body = result.getBody();
        int number = 0;
        if (body instanceof Number) {
            number = ((Number) body).intValue();
        } else if (body != null) {
            try {
                number = Integer.parseInt(body.toString().trim());
            } catch (NumberFormatException e) {
                number = 0;
            }
        }
        return new RpcResponse(result.getStatus(), number, result.getMessage());
    }
}
