/*
 * Handles the reply to the order detail request. When state is 0, it stores the driver, fills the
 * activity's order from the data object, and builds and refreshes the progress timeline from its
 * logs. When the activity's order has no addresses, it rebuilds the whole order from the reply,
 * keeps the current driver and asks the activity to reload. For orders in state 4 or later, it
 * hides and then shows the bottom view.
 */
package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.util.JSONPack;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.android.user.util.OrderProgressBuilder;
import com.alsalio.normandie.database.DriverEntity;
import com.umbra.common.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderDetailLoadCallback implements BaseHttpRequest.OnCompletedListener {

    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject json) {
        activity.dismissProgress();
        // optInt returns 0 when state is missing. Any other state changes nothing beyond the
        // progress dismissed above.
        int state = json.optInt("state");
        if (state == 0) {
            JSONObject obj = json.optJSONObject("data");
            if (obj.has("driver")) {
                String driverInfo = obj.optString("driver");
                DriverEntity entity = JsonUtil.fromJson(driverInfo, DriverEntity.class);
                activity.orderInfo.setDriverEntity(entity);
            }
            activity.fillOrder(obj);
            // An order opened by its id alone (not cached on this device) takes the detail's route,
            // contacts, number, prices, pay type and receipt; the driver stays the state query's.
            if (activity.order.getAddressEntitys().isEmpty()) {
                try {
                    // The copy is made through its string, so removing driver leaves obj intact
                    // for the logs read below.
                    JSONObject fields = new JSONObject(obj.toString());
                    fields.remove("driver");
                    OrderEntity full = JSONPack.unpack(fields, OrderEntity.class);
                    full.setDriverEntity(activity.order.getDriver());
                    activity.order = full;
                    // the state query builds the timeline again from the filled order (its receipt row)
                    activity.reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            JSONArray logs = obj.optJSONArray("logs");
            activity.progressList = OrderProgressBuilder.buildProgress(activity.orderInfo, logs, activity.driverReceipt);
            activity.refreshProgress();
            if (activity.orderInfo.getState() >= 4) {
                activity.hideView(activity.bottomView);
                activity.showView(activity.bottomView);
            }
        }
    }
}
