/*
 * GET request whose URL comes from parameter.build(host + PATH, false), so a parameter object is
 * required at construction. A null parameter throws NullPointerException before super runs.
 */
package com.alsalio.android.http.gate;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 上传错误日志
 *
 */
public class ReportError extends BaseHttpGet {

	private static final String PATH = "/report/error";

	public ReportError(String host, BaseHttpRequest.Parameter parameter)
			throws IllegalAccessException {
		super(parameter.build(host + PATH, false));
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public String appName;
		public String version;
		public String tag;
		public String network;
		public String userid;
		/**
		 * id is an int, so it is 0 unless set.
		 */
		public int id;
		public String msg;
	}
}
