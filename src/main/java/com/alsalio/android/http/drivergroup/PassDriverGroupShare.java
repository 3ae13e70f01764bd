/*
 * Describes the POST request that answers a fleet share request, carrying the record id, a uid,
 * the accept or reject type and the share id sid; the URL is host plus the fixed path.
 */
package com.alsalio.android.http.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 通过车队共享
 */
public class PassDriverGroupShare extends BaseHttpPost {
	private static final String PATH = "/v1/user/pass_driver_group_share";

	public PassDriverGroupShare(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String id;
		public String uid;
		/**
		 * 1：通过 0：拒绝
		 */
		public int type;
		/**
		 * 共享ID
		 */
		public String sid;
	}
}
