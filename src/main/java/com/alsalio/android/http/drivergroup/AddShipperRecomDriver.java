/*
 * Describes the POST request by which a shipper recommends a driver, identified by the single
 * userid field; the URL is the host followed by the fixed path.
 */
package com.alsalio.android.http.drivergroup;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 货主推荐司机
 */
public class AddShipperRecomDriver extends BaseHttpPost {
	private static final String PATH = "/v1/user/add_shipper_recom_driver";

	public AddShipperRecomDriver(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String userid;
	}
}
