/*
 * A paged request to findDriverBatchOrder that lists the orders in one batch and declares
 * OrderInfo items under api.list.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.service.order.bean.OrderInfo;

@RpcMethod(service = "simpleOrderService", method = "findDriverBatchOrder", result = OrderInfo.class, path = "api.list")
public class FindDriverBatchOrder implements RpcRequest {

	/**
	 * Unlike FindDriverBatchList, this request adds a batch number beside page and size.
	 */
	public String batchNumber;

	public int page;

	public int size;
}
