/*
 * Deprecated POST request to the base URL plus the invited-city-status path; QueryParameter
 * carries a cityCode string and an int type.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

@Deprecated
public class GetInvitedCityStatus extends BaseHttpPost {

	final static private String PATH = "/v1/user/get_invited_city_status";

	public GetInvitedCityStatus(String url) {
		super(url + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {

		public String cityCode;

		public int type;

	}
}
