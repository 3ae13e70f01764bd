package com.alsalio.freight.activity.kuaihua;

import android.view.View;

/**
 * Opens the repayment of the bill shown on the detail screen.
 */
class PaybackClickListener implements View.OnClickListener {

    final KuaihuaDetailActivity activity;

    PaybackClickListener(KuaihuaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payback();
    }

}
