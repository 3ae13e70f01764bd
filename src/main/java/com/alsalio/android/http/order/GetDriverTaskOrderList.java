/*
 * POST request to the driver task order list path. QueryParameter has one orderids string field,
 * null until set, and the URL is the host plus the path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取任务列表
 *
 */
public class GetDriverTaskOrderList extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_driver_task_order_list";
	
	public GetDriverTaskOrderList(String host) {
		super(host + PATH);
	}
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		public String orderids;
	}

}
