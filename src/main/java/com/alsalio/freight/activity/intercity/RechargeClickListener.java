/*
 * Closes the pay dialog and opens the recharge screen, then waits for its result under request
 * code 770. The amount to pay is passed as "payAmount".
 */
package com.alsalio.freight.activity.intercity;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.recharge.RechargeActivity;

class RechargeClickListener implements View.OnClickListener {

    final OrderDetailAddPriceActivity activity;

    RechargeClickListener(OrderDetailAddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.payDialog.dismiss();
        Intent intent = new Intent(this.activity, RechargeActivity.class);
        // The shortfall is price minus wallet balance, widened to double; for example, a price of
        // 120 with a balance of 80 sends 40.0.
        intent.putExtra("payAmount", (double) (this.activity.price - this.activity.wallet.amount));
        this.activity.startActivityForResult(intent, 770);
    }
}
