package com.alsalio.freight.activity;

import android.view.View;

/**
 * 轨迹地图: opens the track the order's driver has driven.
 */
class DriverPathClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    DriverPathClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDriverPath();
    }
}
