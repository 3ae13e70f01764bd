package com.alsalio.normandie.network.request;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 删除TTMS订单.
 */
@RpcMethod(service = "simpleOrderService", method = "removeTtmsOrderById", result = Boolean.class)
public class TTmsOrderDeleteRequest implements RpcRequest {

    public String orderId;
}
