/*
 * Sends one request for an order's verification data to the main domain, with the session token
 * and a timeout of 15000, and hands the outcome to the caller's listeners.
 */
package com.alsalio.android.user.util;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.order.GetOrderVerifyOthers;
import com.alsalio.normandie.network.config.NetworkSwitcher;

public class OrderVerifyRequester {

	public static void requestOrderVerify(String orderId,BaseHttpRequest.OnCompletedListener listener , BaseHttpRequest.OnExceptionListener exceptionListener){
		
		GetOrderVerifyOthers.QueryParameter param = new GetOrderVerifyOthers.QueryParameter();
		param.orderId = orderId;
		GetOrderVerifyOthers requester = new GetOrderVerifyOthers(NetworkSwitcher.getInstance().getDomain("main"));
		try {
			requester.setToken(UserSession.getToken());
			requester.setTimeout(15000);
			requester.setBody(param);
			requester.setOnCompletedListener(listener);
			requester.setOnExceptionListener(exceptionListener);
			requester.request();
		} catch (IllegalAccessException e) {
			// An IllegalAccessException thrown while configuring or sending goes to the caller's
			// exception listener instead of propagating.
			exceptionListener.onException(e);
		}
	}
}
