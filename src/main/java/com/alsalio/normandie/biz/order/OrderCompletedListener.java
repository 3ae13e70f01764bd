/*
 * Forwards the reply to an order-state update to the caller, and first resets the local copy of
 * the order through OrderManager.resetOrderState when the reply's "state" is 0.
 */
package com.alsalio.normandie.biz.order;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.normandie.network.callback.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCompletedListener implements BaseHttpRequest.OnCompletedListener {
	
	final String orderid;
	final RequestListener callback;
	
	final OrderManager outerManager;
	
	OrderCompletedListener(OrderManager outerManager, String orderid, RequestListener callback){
		this.outerManager = outerManager;
		this.orderid = orderid;
		this.callback = callback;
	}

	@Override
	public void onCompleted(JSONObject jsonObject) {
		try {
			int state = jsonObject.getInt("state");
			// A reply without an integer "state" throws JSONException, so the local order is left
			// unchanged.
			if (state == 0) {
				outerManager.resetOrderState(orderid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}finally {
			// This runs in finally, so the callback gets the reply even when "state" could not be
			// read.
			if (callback != null) {
				callback.onCompleted(jsonObject);
			}
		}
	}
}
