/*
 * GET request to the get_cities path, built by joining the given host and the fixed path.
 */
package com.alsalio.android.http.city;

import com.alsalio.android.http.base.BaseHttpGet;

public class GetProvince extends BaseHttpGet {

	private static final String PATH = "/v1/user/get_cities";
	
	public GetProvince(String host) {
		super(host + PATH);
	}
}
