/*
 * POST request to the assign_order path. QueryParameter carries an orderid, userid and carnumber,
 * each null unless set, and the URL is the host followed directly by the path.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 分配运单
 *
 */
public class AssignOrder extends BaseHttpPost {

	private static final String PATH = "/v1/order/assign_order";
	
	public AssignOrder(String host) {
		super(host + PATH);
	}
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		public String orderid;
		public String userid;
		public String carnumber;
	}
}
