/*
 * POST request to the add_order path. couponIds and pricePublicKey default to empty strings rather
 * than null, and cityCode defaults to 0.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 发布运单
 *
 */
public class AddOrder extends BaseHttpPost {

	private static final String PATH = "/v1/order/add_order";

	public AddOrder(String host) {
		super(host + PATH);
	}
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		public String data;
		public String couponIds = "";
		public String pricePublicKey = "";
        public int cityCode;
	}

}
