/*
 * Click handler for one DropdownPopup row that keeps the row's index, closes the popup first and
 * then passes the index to selectItem.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class DropdownItemClickListener implements View.OnClickListener {
	final DropdownPopup popup;
	final int index;

	DropdownItemClickListener(DropdownPopup popup, int index) {
		this.popup = popup;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		popup.selectItem(index);
	}
}
