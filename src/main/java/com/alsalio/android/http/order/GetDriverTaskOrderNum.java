/*
 * POST request to the driver task order count path. It declares no parameter class of its own.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;

/**
 * 获取任务数量
 *
 */
public class GetDriverTaskOrderNum extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_driver_task_order_num";
	
	public GetDriverTaskOrderNum(String host) {
		super(host + PATH);
	}

}
