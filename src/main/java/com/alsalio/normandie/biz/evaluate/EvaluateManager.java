package com.alsalio.normandie.biz.evaluate;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.JsonResultAdapter;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.evaluate.EvaluateService;

/**
 * 评价模块: evaluating drivers after an order, driver scores and order ratings.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class EvaluateManager {

    /** Request code of queryRate. */
    public static final int QUERY_RATE = 0x3101;

    /**
     * 订单评分: the evaluation of the order (EvaluateService.getByOrderId), handed on as
     * {"state":0,"data":{...}}.
     */
    public void queryRate(String orderId, RequestListener listener) {
        ServiceCallTask call = new ServiceCallTask("getByOrderId", EvaluateService.class, new Object[]{orderId});
        new BizSubmitTask(call, new ResponseCallbackAdapter(new JsonResultAdapter(listener))).submit(QUERY_RATE);
    }
}
