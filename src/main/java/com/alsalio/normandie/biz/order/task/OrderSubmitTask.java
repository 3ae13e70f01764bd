package com.alsalio.normandie.biz.order.task;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * An order RPC request: the call goes to the URL its service interface is served at.
 */
public class OrderSubmitTask extends BizSubmitTask {

    public OrderSubmitTask(ServiceCallTask serviceCallTask, ResultListener<RpcResponse> listener) {
        super(serviceCallTask, listener);
    }
}
