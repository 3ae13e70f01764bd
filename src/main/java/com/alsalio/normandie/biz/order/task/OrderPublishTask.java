package com.alsalio.normandie.biz.order.task;

import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.order.OrderService;

/**
 * 订单服务调用: methodName is invoked on OrderService with args as its arguments.
 */
public class OrderPublishTask extends ServiceCallTask {

    public OrderPublishTask(String methodName, Object[] args) {
        super(methodName, OrderService.class, args);
    }
}
