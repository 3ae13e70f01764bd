/*
 * POST request to the order distance path. QueryParameter carries one orderid string, null until
 * set, and the URL is the host plus the path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取距离
 *
 */
public class GetOrderDistance extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_order_distance";

	public GetOrderDistance(String host) {
		super(host + PATH);
	}
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		public String orderid;
	}
}
