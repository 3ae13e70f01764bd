/*
 * Each click builds a fresh PriceInputDialog and stores it in priceDialog; its callback reaches
 * the activity through this listener's activity field.
 */
package com.alsalio.freight.activity.delivery;

import android.view.View;

import com.alsalio.normandie.ui.dialog.PriceInputDialog;

class PriceDialogClickListener implements View.OnClickListener {
    final CustomOrderActivity2 activity;

    PriceDialogClickListener(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.priceDialog = new PriceInputDialog(this.activity,new PriceDialogCallback(this));

    }
}
