/*
 * On click, opens the intercity order state map for the activity's orderInfo through the map
 * activity's start helper.
 */
package com.alsalio.freight.activity.order;

import android.view.View;

import com.alsalio.freight.activity.intercity.InterCityOrderStateMapActivity;

class TtmsOrderMapClickListener implements View.OnClickListener {

    final TtmsOrderDetailActivity activity;

    TtmsOrderMapClickListener(TtmsOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterCityOrderStateMapActivity.start(activity, activity.orderInfo);
    }
}
