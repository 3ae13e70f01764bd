/*
 * Closes the invoice activity passed in whenever the view it is set on is clicked.
 */
package com.alsalio.freight.activity.nktms;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NKTMSInvoiceActivity activity;

    BackClickListener(final NKTMSInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
