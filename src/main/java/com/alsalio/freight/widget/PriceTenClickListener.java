/*
 * Reports a price of 10 to the dialog's listener, then stores it as selectedPrice; with no
 * listener set nothing changes.
 */
package com.alsalio.freight.widget;

import android.view.View;

class PriceTenClickListener implements View.OnClickListener {

	final AddPriceDialog owner;

	PriceTenClickListener(AddPriceDialog addPriceDialog) {
		owner = addPriceDialog;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onPriceSelected(10);
			owner.selectedPrice = 10;
		}
	}
}
