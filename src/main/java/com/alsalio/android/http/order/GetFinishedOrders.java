/*
 * POST request to the finished-orders path. QueryParameter carries page, size and time as ints,
 * each 0 unless the caller sets it.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取已完成订单列表
 *
 */
public class GetFinishedOrders extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_finished_orders";
	
	public GetFinishedOrders(String host) {
		super(host + PATH);
	}
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		public int page;
		public int size;
		public int time;
	}

}
