/*
 * Confirm handler for the appeal dialog: it closes the dialog first, then reaches through the
 * owning listener to the bottom view's order controller and requests a receipt appeal for the
 * current order id.
 */
package com.alsalio.android.user.widget;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class AppealSubmitListener implements View.OnClickListener {
	final AppealConfirmListener owner;
	final ConfirmDialog dialog;

	AppealSubmitListener(AppealConfirmListener appealConfirmListener,
			ConfirmDialog dialog) {
		owner = appealConfirmListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismissDialog();
		owner.view.orderController.appealReceipt(owner.view.orderModel.mOrderEntity.getOrderid(), true);
	}
}
