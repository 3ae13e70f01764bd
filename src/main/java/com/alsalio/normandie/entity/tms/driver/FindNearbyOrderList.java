/*
 * A request to findNearbyOrderList that asks for OrderInfo items under api.list around one point
 * given by longitude and latitude.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.service.order.bean.OrderInfo;

/**
 * 查询附近订单列表
 */
@RpcMethod(service = "simpleOrderService", method = "findNearbyOrderList", result = OrderInfo.class, path = "api.list")
public class FindNearbyOrderList implements RpcRequest {

	/**
	 * Both coordinates default to 0.0 when they are not set.
	 */
	public double lng;

	public double lat;

}
