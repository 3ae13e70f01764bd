/*
 * Dismisses the owning AddPriceDialog when its back view is clicked.
 */
package com.alsalio.freight.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final AddPriceDialog owner;

	BackClickListener(AddPriceDialog addPriceDialog) {
		owner = addPriceDialog;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
