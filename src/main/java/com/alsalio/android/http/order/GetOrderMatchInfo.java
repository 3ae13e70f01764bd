/*
 * Describes the POST request that fetches an order's matching information, such as vehicle type,
 * for one orderid; the URL is host followed by the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 根据ID获取用户订单配货信息（车辆类型）
 */
public class GetOrderMatchInfo extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_order_match_info";

	public GetOrderMatchInfo(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		/**
		 * 订单ID
		 */
		public String orderid;
	}
}
