package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;
import com.alsalio.service.order.bean.OrderInfo;

/**
 * Lists the orders inside one batch, paged.
 */
@b(a = "simpleOrderService", b = "findDriverBatchOrder", c = OrderInfo.class, d = "api.list")
public class FindDriverBatchOrder implements c {

	/**
	 * Batch to list orders for.
	 */
	public String batchNumber;

	public int page;

	public int size;
}
