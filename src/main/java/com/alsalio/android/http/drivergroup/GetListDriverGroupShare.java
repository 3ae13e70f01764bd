/*
 * Describes the POST request for the shareable fleet list, taking an integer role type together
 * with skip and limit integers; the URL joins the host and the fixed path.
 */
package com.alsalio.android.http.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取可共享车队列表
 */
public class GetListDriverGroupShare extends BaseHttpPost {
	private static final String PATH = "/v1/user/get_list_driver_group_share";

	public GetListDriverGroupShare(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		/**
		 * 	角色，4 车队负责人 ，非4 车队成员
		 */
		public int type;
		public int skip;
		public int limit;

	}
}
