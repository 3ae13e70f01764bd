/*
 * Callback for OrderStateHandler.loadWaitTime: once a missing order has loaded, it shows the
 * wait-time notice for the saved state; a failed load shows nothing.
 */
package com.alsalio.freight.message;

import com.alsalio.normandie.entity.order.OrderEntity;

class OrderStateCallback extends com.alsalio.normandie.biz.order.callback.OrderLoadCallback {

	final OrderStateHandler owner;

	final int state;

	OrderStateCallback(OrderStateHandler owner, int state) {
		super();
		this.owner = owner;
		this.state = state;

	}

	@Override
	public void onOrderLoaded(OrderEntity entity) {
		owner.showWaitTime(state, entity);
	}

	@Override
	public void onException(Exception e) {

	}
}
