package com.alsalio.normandie.biz.order.task;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 专线运费: the special line detail request.
 */
public class SpecialLineTask extends BizSubmitTask {

    public SpecialLineTask(ServiceCallTask serviceCallTask, ResultListener<RpcResponse> listener) {
        super(serviceCallTask, listener);
    }
}
