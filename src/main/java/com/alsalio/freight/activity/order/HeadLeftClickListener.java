package com.alsalio.freight.activity.order;

import android.view.View;

/**
 * Leaves the driver picker without a result.
 */
class HeadLeftClickListener implements View.OnClickListener {

    final DriverAppointActivity activity;

    HeadLeftClickListener(DriverAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
