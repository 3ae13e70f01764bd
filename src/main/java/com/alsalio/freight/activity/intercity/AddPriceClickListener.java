/*
 * Closes the pay dialog held by the add-price screen when the view is clicked. It touches nothing
 * else on that screen.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;

class AddPriceClickListener implements View.OnClickListener {

    final OrderDetailAddPriceActivity activity;

    AddPriceClickListener(OrderDetailAddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.payDialog.dismiss();
    }
}
