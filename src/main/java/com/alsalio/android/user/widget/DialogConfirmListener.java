/*
 * Confirm handler for a dialog raised from ReturnOrderClickListener: it dismisses the dialog, then
 * has the bottom view's order controller confirm receipt of the current order, the same call
 * BottomViewClickListener makes without any prompt.
 */
package com.alsalio.android.user.widget;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class DialogConfirmListener implements View.OnClickListener {
	final ReturnOrderClickListener holder;
	final ConfirmDialog dialog;

	DialogConfirmListener(ReturnOrderClickListener returnOrderClickListener,
			ConfirmDialog dialog) {
		holder = returnOrderClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismissDialog();
		holder.bottomView.orderController.confirmReceipt(holder.bottomView.orderModel.mOrderEntity.getOrderid(), true);
	}
}
