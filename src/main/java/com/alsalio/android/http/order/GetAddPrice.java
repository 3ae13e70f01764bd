/*
 * GET request whose URL comes from parameter.build(host + PATH, false). The constructor takes this
 * class's QueryParameter, which holds an id, and passes on any IllegalAccessException.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取加价
 *
 */
public class GetAddPrice extends BaseHttpGet {

	private static final String PATH = "/v1/order/get_add_price";
	
	public GetAddPrice(String host, QueryParameter parameter)
			throws IllegalAccessException {
		super(parameter.build(host + PATH, false));
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String id;
	}

}
