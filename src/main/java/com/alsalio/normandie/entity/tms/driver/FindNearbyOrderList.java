package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;
import com.alsalio.service.order.bean.OrderInfo;

/**
 * 查询附近订单列表
 */
@b(a = "simpleOrderService", b = "findNearbyOrderList", c = OrderInfo.class, d = "api.list")
public class FindNearbyOrderList implements c {

	/**
	 * Longitude; lat below is the latitude around which nearby orders are found.
	 */
	public double lng;

	public double lat;

}
