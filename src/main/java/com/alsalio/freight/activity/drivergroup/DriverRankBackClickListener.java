/*
 * Finishes the driver rank screen when its back control is clicked, with no other state or checks.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

class DriverRankBackClickListener implements View.OnClickListener {
    final DriverRankActivity activity;

    DriverRankBackClickListener(DriverRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
