package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;
import com.alsalio.service.order.bean.OrderInfo;

import java.util.List;

/**
 * 通过属性获取司机订单列表
 */
@b(a = "simpleOrderService", b = "findDriverOrderListByAttribute", c = OrderInfo.class, d = "api.list")
public class FindDriverOrderListByAttribute implements c {

	/**
	 * Filter by many order numbers; orderNumber below filters by one.
	 */
	public List<String> orderNumberList;

	public int page;

	public int size;

	public String orderNumber;

	public String waybillNumber;

	/** 发货人 */
	public String consignor;

	/** 收货人 */
	public String consignee;

	public String batchNumber;
}
