/*
 * Reports a price of 20 to the dialog's listener, then stores it as selectedPrice; with no
 * listener set nothing changes.
 */
package com.alsalio.freight.widget;

import android.view.View;

class PriceTwentyClickListener implements View.OnClickListener {

	final AddPriceDialog owner;

	PriceTwentyClickListener(AddPriceDialog addPriceDialog) {
		owner = addPriceDialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onPriceSelected(20);
			owner.selectedPrice = 20;
		}
	}
}
