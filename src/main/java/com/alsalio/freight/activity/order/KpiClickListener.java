package com.alsalio.freight.activity.order;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.drivergroup.DriverRankActivity;

/**
 * Opens the drivers' points ranking (快点值), where the driver's standing is shown.
 */
class KpiClickListener implements View.OnClickListener {

    final MyDriverDetailActivity activity;

    KpiClickListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DriverRankActivity.class));
    }
}
