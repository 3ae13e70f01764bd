/*
 * Describes the POST request that asks in which fleet leaders' groups the user's share succeeded;
 * its only field is phone, and the URL is host plus the fixed path.
 */
package com.alsalio.android.http.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 查询我在哪些车队负责人那里成功共享
 */
public class CheckDriverGroupShare extends BaseHttpPost {
	private static final String PATH = "/v1/user/check_driver_group_share";

	public CheckDriverGroupShare(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String phone;
	}
}
