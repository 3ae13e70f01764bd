/*
 * A filtered form of the driver order list that uses the same service and OrderInfo result, and
 * adds an order-number list, single order and waybill numbers, consignor, consignee and a batch
 * number.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.service.order.bean.OrderInfo;

import java.util.List;

/**
 * 通过属性获取司机订单列表
 */
@RpcMethod(service = "simpleOrderService", method = "findDriverOrderListByAttribute", result = OrderInfo.class, path = "api.list")
public class FindDriverOrderListByAttribute implements RpcRequest {

	/**
	 * The filters are Strings or a list, so unset filters stay null, while page and size stay 0.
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
