/*
 * POST request to the cancel_assign path, with a QueryParameter holding only orderid. The URL is
 * the host immediately followed by the path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 取消分配运单
 *
 */
public class CancelAssign extends BaseHttpPost {

	private static final String PATH = "/v1/order/cancel_assign";

	public CancelAssign(String host) {
		super(host + PATH);
	}
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		public String orderid;
	}
}
