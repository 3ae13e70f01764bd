package com.alsalio.freight.activity.order;

import com.alsalio.android.http.base.BaseHttpRequest;

import org.json.JSONObject;

/**
 * Hands the driver's order list to the screen.
 */
class DriverOrdersCompletedListener implements BaseHttpRequest.OnCompletedListener {

    final DriverOrdersActivity activity;

    DriverOrdersCompletedListener(DriverOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        activity.showOrders(object);
    }
}
