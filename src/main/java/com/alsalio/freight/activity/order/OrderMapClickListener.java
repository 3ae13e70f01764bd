package com.alsalio.freight.activity.order;

import android.view.View;

import com.alsalio.android.user.entity.SameCityOrderDetail;

/**
 * Opens the map with the order and the progress list built when the order loaded.
 */
class OrderMapClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderMapClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SameCityOrderDetail detail = new SameCityOrderDetail();
        detail.order = activity.order;
        // This list is null until the load callback has run.
        detail.progressEntityList = activity.progressList;
        OrderMapActivity.start(activity, detail);
    }
}
