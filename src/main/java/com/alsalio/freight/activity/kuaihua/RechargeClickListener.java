/*
 * Closes the repayment dialog and opens recharge for the part of the amount the selected payment
 * does not cover, waiting for a result under request code 770.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.recharge.RechargeActivity;

class RechargeClickListener implements View.OnClickListener{

    final RepaymentAccountActivity activity;

    RechargeClickListener(RepaymentAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        Intent intent = new Intent(activity, RechargeActivity.class);
        // The shortfall is the total minus the selected payment's amount, sent as a double; for
        // example, 100 minus 30 gives 70.0.
        intent.putExtra("payAmount", (double) (activity.amount - activity.selectedPayment.amount));
        activity.startActivityForResult(intent, 770);
    }

}
