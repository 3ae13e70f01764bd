/*
 * Opens the order map screen with a SameCityOrderDetail. It bundles the activity's current
 * orderInfo with the progress list last built for the detail screen.
 */
package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.android.user.entity.SameCityOrderDetail;
import com.alsalio.freight.activity.order.OrderMapActivity;

class OrderMapClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderMapClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SameCityOrderDetail detail = new SameCityOrderDetail();
        detail.order = activity.orderInfo;
        detail.progressEntityList = activity.progressList;
        OrderMapActivity.start(activity, detail);
    }
}
