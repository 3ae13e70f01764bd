/*
 * GET request whose URL comes from parameter.build(host + PATH, false), using the id in
 * QueryParameter. The constructor passes on IllegalAccessException, and a null parameter throws
 * NullPointerException.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取运单详情
 *
 */
public class GetOrderDetail extends BaseHttpGet {

	private static final String PATH = "/v1/order/get_order_detail";
	
	public GetOrderDetail(String host, QueryParameter parameter) throws IllegalAccessException {
		super(parameter.build(host + PATH, false));
	}

	public static void main(String[] args) {
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String id;
	}
}
