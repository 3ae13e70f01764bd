/*
 * Describes the POST request that fetches information on the driver who grabbed an order, by
 * orderId; the URL is host followed directly by the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 *根据订单ID获取抢单司机信息
 */
public class GetRushedDriverInfo extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_rushed_driver_info";

	public GetRushedDriverInfo(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		/**
		 * 　订单ID
		 */
		public String orderId;
	}
}
