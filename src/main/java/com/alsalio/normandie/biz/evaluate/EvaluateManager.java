package com.alsalio.normandie.biz.evaluate;

import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.JsonResultAdapter;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.evaluate.EvaluateService;
import com.alsalio.odin.bridge.evaluate.dto.request.EvaluatePublishRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;

import java.util.List;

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
    /** 专线订单的评价 (EvaluateService.getByOrderId): the EvaluateEntity reaches the listener. */
    public void requestEvaluateInfo(String orderId, int requestCode, ResultListener listener) {
        ServiceCallTask call = new ServiceCallTask("getByOrderId", EvaluateService.class, new Object[]{orderId});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 评价专线订单 (EvaluateService.publish). */
    public void submitEvaluate(String orderId, String content, String reason, float score, int requestCode,
                               ResultListener listener) {
        EvaluatePublishRequestDTO request = new EvaluatePublishRequestDTO();
        request.setOrderId(orderId);
        request.setContent(content);
        request.setReason(reason);
        request.setScore(score);
        ServiceCallTask call = new ServiceCallTask("publish", EvaluateService.class, new Object[]{request});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 评价司机 (user EvaluateService.addEvaluate); the callback hears {"state":0} once it is taken. */
    public void submitEvaluate(String orderId, float score, String content, String tags, RequestListener callback) {
        ServiceCallTask call = new ServiceCallTask("addEvaluate",
                com.alsalio.service.user.api.v1.EvaluateService.class,
                new Object[]{orderId, (double) score, content, tags});
        new BizSubmitTask(call, new ResponseCallbackAdapter(new EvaluateSubmitListener(callback))).submit(0);
    }

    /** The driver's score (DriverService.getDriverBrief, a DriverEvaluateEntity). */
    public void getDriverScore(String uid, int requestCode, ResultListener listener) {
        ServiceCallTask call = new ServiceCallTask("getDriverBrief",
                com.alsalio.service.user.api.v1.DriverService.class, new Object[]{uid});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 暂不评价: the orders are skipped (user EvaluateService.skipEvaluate); a null listener ignores the answer. */
    public void sendOrderIds(List<String> orderIds, ResultListener listener) {
        ServiceCallTask call = new ServiceCallTask("skipEvaluate",
                com.alsalio.service.user.api.v1.EvaluateService.class, new Object[]{orderIds});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(0);
    }
}
