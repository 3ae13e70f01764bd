/*
 * Describes the POST request that adds a fleet share for a phone number; the endpoint URL is the
 * host string followed directly by the fixed path.
 */
package com.alsalio.android.http.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 添加车队共享
 */
public class AddDriverGroupShare extends BaseHttpPost {
	private static final String PATH = "/v1/user/add_driver_group_share";

	/**
	 * PATH begins with a slash, so host is joined as is; a host "H" gives
	 * "H/v1/user/add_driver_group_share".
	 */
	public AddDriverGroupShare(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String phone;
	}
}
