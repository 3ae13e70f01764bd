/*
 * On click, asks the bottom view's order controller to confirm receipt of its current order,
 * passing the order id and true, with no confirmation dialog in between.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class BottomViewClickListener implements View.OnClickListener {
	final InterCityBottomView view;

	BottomViewClickListener(InterCityBottomView interCityBottomView) {
		view = interCityBottomView;
	}

	@Override
	public void onClick(View v) {
		view.orderController.confirmReceipt(view.orderModel.mOrderEntity.getOrderid(),
				true);
	}
}
