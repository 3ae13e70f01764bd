package com.alsalio.normandie.network.request;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

import org.json.JSONObject;

/**
 * TTMS订单详情: the order as JSON, which OrderDetailRequest reads.
 */
@RpcMethod(service = "simpleOrderService", method = "findTtmsOrderById", result = JSONObject.class)
public class TTmsOrderDetailRequest implements RpcRequest {

    public String orderId;
}
