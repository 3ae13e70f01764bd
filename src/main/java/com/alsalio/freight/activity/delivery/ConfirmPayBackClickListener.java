package com.alsalio.freight.activity.delivery;

import android.view.View;

/**
 * Closes the confirm screen without confirming.
 */
class ConfirmPayBackClickListener implements View.OnClickListener {

    final ConfirmPayActivity activity;

    ConfirmPayBackClickListener(ConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
