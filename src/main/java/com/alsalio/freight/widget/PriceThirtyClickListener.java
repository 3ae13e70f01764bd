/*
 * Reports a price of 30 to the dialog's listener, then stores it as selectedPrice; with no
 * listener set nothing changes.
 */
package com.alsalio.freight.widget;

import android.view.View;

class PriceThirtyClickListener implements View.OnClickListener {

	final AddPriceDialog owner;

	PriceThirtyClickListener(AddPriceDialog addPriceDialog) {
		owner = addPriceDialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onPriceSelected(30);
			owner.selectedPrice = 30;
		}
	}
}
