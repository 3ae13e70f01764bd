/*
 * Describes the POST request that asks the server for cars near a point; QueryParameter carries
 * the latitude, longitude and range as doubles.
 */
package com.alsalio.android.http.baidumap;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取周边司机
 */
public class GetCarsInRange extends BaseHttpPost {

	private static final String PATH = "/v1/user/get_cars_in_range";

	public GetCarsInRange(String url) {
		super(url + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {

		public double lat;// 纬度
		public double lng;// 经度
		public double range; // 范围
	}
}
