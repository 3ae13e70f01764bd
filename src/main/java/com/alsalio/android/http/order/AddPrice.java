/*
 * POST request to the add_price path. price is a long with no unit stated here, and orderId and
 * payId stay null until set.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 加价
 *
 */
public class AddPrice extends BaseHttpPost {

	private static final String PATH = "/v1/order/add_price";
	
	public AddPrice(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String orderId;
		public long price;
		public String payId;
	}

}
