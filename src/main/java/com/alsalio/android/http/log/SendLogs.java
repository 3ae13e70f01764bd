/*
 * POST request to a full URL supplied by the caller, unlike the others, which append a path to a
 * host. SendLogsParameter presets every field except log.
 */
package com.alsalio.android.http.log;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class SendLogs extends BaseHttpPost {

	public SendLogs(String url) {
		super(url);
	}

	public static class SendLogsParameter extends BaseHttpRequest.Parameter {
		public String name = "userAction";
		public String _type = "simple";
		public String _service = "logService";
		public String _method = "log";
		public String log;
	}
}
