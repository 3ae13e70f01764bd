package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;
import com.alsalio.service.order.bean.OrderInfo;

/**
 * 获取司机订单列表
 */
@b(a = "simpleOrderService", b = "findDriverOrderList", c = OrderInfo.class, d = "api.list")
public class FindDriverOrderList implements c {

	/**
	 * Page index; size below is the page length.
	 */
	public int page;

	public int size;
}
