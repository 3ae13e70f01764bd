/*
 * Builds a two-button confirm dialog on each click, titled as a receipt-appeal confirmation and
 * warning that the carrier gets no freight until the appeal is settled; confirm is wired to
 * AppealSubmitListener and cancel to DialogCancelListener.
 */
package com.alsalio.android.user.widget;

import android.view.View;

import com.alsalio.normandie.ui.dialog.ConfirmDialog;

class AppealConfirmListener implements View.OnClickListener {
	final InterCityBottomView view;

	AppealConfirmListener(InterCityBottomView interCityBottomView) {
		view = interCityBottomView;
	}

	@Override
	public void onClick(View v) {
		//申诉二次确认
		ConfirmDialog dialog = new ConfirmDialog(view.getContext());
		dialog.setTitleText("回单申诉确认");
		dialog.setMessageText("在回单申诉期间，承运方将无法获得运费，需要等到申诉处理完成后承运方才能获得运费！");
		dialog.setCancelButton("取消", new DialogCancelListener(this));
		// The dialog itself is passed in so the submit listener can dismiss it before calling the
		// controller.
		dialog.setConfirmButton("确认", new AppealSubmitListener(this, dialog));
	}
}
