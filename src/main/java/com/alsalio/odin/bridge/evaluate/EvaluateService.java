/*
 * Declares the remote calls that publish an order evaluation from an EvaluatePublishRequestDTO and
 * look it up by order id, each answering with RpcResponse.
 */
package com.alsalio.odin.bridge.evaluate;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.evaluate.dto.request.EvaluatePublishRequestDTO;

public interface EvaluateService {


    /**
     * 发布评价
     */
    RpcResponse publish(EvaluatePublishRequestDTO requestDTO);

    /**
     * 根据订单id获取评价
     *
     * @param orderId 订单id
     */
    RpcResponse getByOrderId(String orderId);
}
