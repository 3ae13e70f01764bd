/*
 * Builds a POST request aimed at the given base URL with the invite-add path appended;
 * QueryParameter carries a single code field.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class AddInviteUser extends BaseHttpPost {

	final static private String PATH = "/v1/invited/add_invite_user";

	public AddInviteUser(String url) {
		super(url + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {

		public String code;

	}

}
