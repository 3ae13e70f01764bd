package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * Adds the shown driver to the user's favourite drivers.
 */
class AddDriverClickListener implements View.OnClickListener {

    final DriverDetailActivity activity;

    AddDriverClickListener(DriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.collectDriver();
    }
}
