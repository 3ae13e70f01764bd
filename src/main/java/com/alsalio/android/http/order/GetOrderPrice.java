/*
 * Describes a deprecated POST request for an order price from integer weight, size and mode and an
 * address list; the URL is host plus the fixed path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取订单价格
 * 已废弃
 */
@Deprecated
public class GetOrderPrice extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_order_price";

	public GetOrderPrice(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public int weight;
		public int size;
		public int mode;
        public String addressList;
	}
}
