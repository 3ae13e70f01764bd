/*
 * Describes the POST request that fetches an order's detailed information by its orderId, using
 * host plus the fixed verify path as the URL.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取用户订单详情信息
 */
public class GetOrderVerify extends BaseHttpPost {
	private static final String PATH = "/v1/order/get_order_verify";
	/**
	 * 打印日志用的唯一标示
	 */
	@SuppressWarnings("unused")
	private static final String TAG = "GetOrderVerify";

	public GetOrderVerify(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
        /**
         * 订单号ID
         */
		public String orderId;
	}
}
