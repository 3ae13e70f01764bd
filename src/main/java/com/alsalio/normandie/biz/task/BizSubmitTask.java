package com.alsalio.normandie.biz.task;

import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.ServiceRequestTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * A business RPC request: the call goes to the URL its service interface is served at.
 */
public class BizSubmitTask extends ServiceRequestTask<RpcResponse> {

    public BizSubmitTask(ServiceCallTask serviceCallTask, ResultListener<RpcResponse> listener) {
        super(serviceCallTask, serviceCallTask.getDefaultUrl(), listener);
    }
}
