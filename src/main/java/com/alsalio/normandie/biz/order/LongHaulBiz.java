package com.alsalio.normandie.biz.order;

import com.alsalio.normandie.biz.order.task.OrderSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.MyOrderViewRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderConfirmRequestDTO;
import com.umbra.common.bridge.listener.ResponseListener;

/**
 * 长途(城际)订单: the order view of a long-haul order and the reply to an incoming one, through
 * OrderService; answers reach the listener under the request code.
 */
public class LongHaulBiz {

    /** 长途订单详情: the listener gets the MyOrderDetailDTO of the order. */
    public void queryOrderDetail(String orderId, int requestCode, ResponseListener<Object> listener) {
        MyOrderViewRequestDTO dto = new MyOrderViewRequestDTO();
        dto.setOrderId(orderId);
        dto.setLongDistance(true);
        ServiceCallTask callTask = new ServiceCallTask("getMyOrderView", OrderService.class, new Object[] { dto });
        new OrderSubmitTask(callTask, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 远程决策确认: operation 1 accepts the order, 2 rejects it. */
    public void replyOrder(String orderId, int operation, int requestCode, ResponseListener<Object> listener) {
        OrderConfirmRequestDTO dto = new OrderConfirmRequestDTO();
        dto.setOrderId(orderId);
        dto.setOperation(operation);
        ServiceCallTask callTask = new ServiceCallTask("trunkOrderConfirmBySpecailLine", OrderService.class, new Object[] { dto });
        new OrderSubmitTask(callTask, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }
}
