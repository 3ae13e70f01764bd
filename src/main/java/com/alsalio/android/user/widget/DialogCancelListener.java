/*
 * Cancel handler for the appeal confirm dialog that only dismisses the dialog passed to onCancel,
 * so no appeal request is made on this path.
 */
package com.alsalio.android.user.widget;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final AppealConfirmListener owner;

	DialogCancelListener(AppealConfirmListener appealConfirmListener) {
		owner = appealConfirmListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
