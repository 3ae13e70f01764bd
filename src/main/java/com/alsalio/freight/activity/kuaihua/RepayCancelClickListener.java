/*
 * Closes the repayment activity's dialog when clicked and does nothing else, leaving the user on
 * the repayment screen.
 */
package com.alsalio.freight.activity.kuaihua;

import android.view.View;

class RepayCancelClickListener implements View.OnClickListener {

    final RepaymentAccountActivity activity;

    RepayCancelClickListener(RepaymentAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
