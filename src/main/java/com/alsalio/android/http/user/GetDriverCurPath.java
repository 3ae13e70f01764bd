/*
 * Builds a GET request whose URL comes, at construction, from the passed parameter's build call on
 * base URL plus path; any IllegalAccessException from build propagates.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetDriverCurPath extends BaseHttpGet {

	final static private String PATH = "/v1/user/get_driver_cur_path";

	public GetDriverCurPath(String url, BaseHttpRequest.Parameter parameter)
			throws IllegalAccessException {
		super(parameter.build(url + PATH, false));
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {

		public String driverId;

	}

}
