/*
 * Describes the POST request that fetches one order's information by its orderid; the URL is the
 * host string followed directly by the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 根据id获取订单信息接口
 */
public class GetOrderInfo extends BaseHttpPost {
	private static final String PATH = "/v1/order/get_order_info";

	public GetOrderInfo(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		/**
		 * 订单号ID
		 */
		public String orderid;
	}
}
