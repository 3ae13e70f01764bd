/*
 * Builds a POST request to the base URL plus the order-driver-path path; QueryParameter carries an
 * int limit and an orderId string.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取订单骑手运动轨迹列表接口
 */
public class GetOrderDriverPath extends BaseHttpPost {

	final static private String PATH = "/v1/user/get_order_driver_path";

	public GetOrderDriverPath(String url) {
		super(url + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {

		public int limit;

		public String orderId;

	}

}
