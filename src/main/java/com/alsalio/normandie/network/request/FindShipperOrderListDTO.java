package com.alsalio.normandie.network.request;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.service.order.bean.OrderInfo;

/**
 * 货主订单列表: one page of the shipper's orders in a state.
 */
@RpcMethod(service = "simpleOrderService", method = "findShipperOrderList", result = OrderInfo.class, path = "api.list")
public class FindShipperOrderListDTO implements RpcRequest {

    public int page;

    public int size;

    public int state;
}
