/*
 * Holds the push fields from OrderStateHandler.handleOrderEvent so applyOrderState can run once a
 * missing order has loaded. It re-reads the order from OrderBiz by id rather than using the loaded
 * entity; exceptions thrown there are printed, and a failed load does nothing.
 */
package com.alsalio.freight.message;

import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.entity.order.OrderEntity;

class OrderUpdateCallback extends com.alsalio.normandie.biz.order.callback.OrderLoadCallback {

	final OrderStateHandler owner;

	final int state;

	final int updated;

	final String orderId;

	final long messageId;

	OrderUpdateCallback(OrderStateHandler owner, int state, int updated, String orderId, long messageId) {
		super();
		this.owner = owner;
		this.state = state;
		this.updated = updated;
		this.orderId = orderId;
		this.messageId = messageId;
	}

	@Override
	public void onOrderLoaded(OrderEntity entity) {
		try {
			owner.applyOrderState(state, updated, orderId, messageId, OrderBiz.getInstance().getOrder(orderId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onException(Exception e) {

	}
}
