/*
 * POST request for the quick-publish template list, aimed at host plus path. Its QueryParameter
 * carries a city and publishModes string.
 */
package com.alsalio.android.http.city;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetHomeItem extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_quick_publish_tmplate_list";

	public GetHomeItem(String host) {
		super(host + PATH);
	}
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		public String city;
		public String publishModes;
	}

}
