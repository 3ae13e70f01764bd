package com.alsalio.normandie.network.tasks.order.submit;

import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.ServiceRequestTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 订单反馈: reports a problem with the order's receipt (OrderService.submitComplaint); the
 * listener gets the answer's body.
 */
public class FeedbackTask extends ServiceRequestTask<RpcResponse> {

    private String orderId;

    public FeedbackTask(ResultListener listener) {
        super(null, NetworkSwitcher.getInstance().getServiceUrl(OrderService.class), new ResponseCallbackAdapter(listener));
    }

    public FeedbackTask setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public ServiceCallTask getCondition() {
        ReceiptRequestDTO request = new ReceiptRequestDTO();
        request.setOrderId(orderId);
        return new ServiceCallTask("submitComplaint", OrderService.class, new Object[]{request});
    }
}
