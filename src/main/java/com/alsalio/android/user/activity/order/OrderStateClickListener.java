/*
 * Click listener on the order state banner; it forwards each tap to the activity's overridable
 * onOrderStateClick hook.
 */
package com.alsalio.android.user.activity.order;

import android.view.View;

class OrderStateClickListener implements View.OnClickListener {
	final BaseOrderDetailActivity activity;

	OrderStateClickListener(BaseOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onOrderStateClick();
	}
	
}
