/*
 * Describes the POST request that removes a fleet share, identified by an id together with an
 * integer type; the URL is the host string followed directly by the fixed path.
 */
package com.alsalio.android.http.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 解除车队共享
 */
public class DelDriverGroupShare extends BaseHttpPost {
	
	private static final String PATH = "/v1/user/del_driver_group_share";

	public DelDriverGroupShare(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String id;
		public int type;
	}
}
