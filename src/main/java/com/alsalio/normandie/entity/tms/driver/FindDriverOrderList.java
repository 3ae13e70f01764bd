/*
 * A paged request to findDriverOrderList that declares OrderInfo items under api.list and has no
 * filters beyond page and size.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.service.order.bean.OrderInfo;

/**
 * 获取司机订单列表
 */
@RpcMethod(service = "simpleOrderService", method = "findDriverOrderList", result = OrderInfo.class, path = "api.list")
public class FindDriverOrderList implements RpcRequest {

	public int page;

	public int size;
}
