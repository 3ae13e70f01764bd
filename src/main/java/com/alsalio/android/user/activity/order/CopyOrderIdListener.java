/*
 * Click handler for the copy button: it puts the displayed order id on the system clipboard and
 * shows a confirmation tip, and does nothing when the id text is empty.
 */
package com.alsalio.android.user.activity.order;

import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import com.umbra.common.util.StringUtil;

class CopyOrderIdListener implements View.OnClickListener {
	final BaseOrderDetailActivity activity;

	CopyOrderIdListener(BaseOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtil.isEmpty(activity.orderIdView.getText().toString())) {
			ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			// Below Honeycomb, neither the tip nor the copy happens.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				activity.showTips("已经成功复制货单编号!");
				clipboardManager.setText(activity.orderIdView.getText().toString());
			}
		}
	}
	
}
