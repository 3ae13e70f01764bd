/*
 * Builds a POST request to the base URL plus the find-password path; QueryParameter carries
 * authcode, password, type and userid for the body.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class FindPassword extends BaseHttpPost {

	final static private String PATH = "/v2/user/find_password";

	public FindPassword(String url) {
		super(url + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {

		public String authcode;

		public String password;

		public int type;

		public String userid;

	}

}
