package com.alsalio.freight.activity;

import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.network.callback.RequestListener;
import com.umbra.common.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the order state poll (get_order_state): data is the list of the asked orders (or one
 * order) with their state. Once a driver has taken the order (state 2 and on, 9 aside) the order
 * takes the driver, the pickup time and the change flag of the answer, and the page shows it.
 */
class OrderStatusCallback implements RequestListener {

    final MatchingActivity activity;

    OrderStatusCallback(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        if (result == null || result.optInt("state", -1) != 0 || activity.isSuccess) {
            return;
        }
        JSONObject item = result.optJSONObject("data");
        JSONArray list = result.optJSONArray("data");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                if (o != null && (item == null || activity.order.getOrderid().equals(o.optString("id")))) {
                    item = o;
                }
            }
        }
        if (item == null) {
            return;
        }
        int state = item.optInt("state", activity.order.getState());
        if (state < 2 || state == 9) {
            return;
        }
        activity.order.setState(state);
        JSONObject driver = item.optJSONObject("driver");
        if (driver != null) {
            activity.order.setDriverEntity(JsonUtil.fromJson(driver.toString(), DriverEntity.class));
        }
        int deliveryTime = item.optInt("deliveryTime", 0);
        if (deliveryTime > activity.order.getDeliveryTime()) {
            // The driver moved the pickup later: the delay in seconds decides the accept dialog.
            activity.matchStartDelay = (int) (deliveryTime - activity.order.getDeliveryTime());
            activity.order.setDeliveryTime(deliveryTime);
        }
        if (item.has("isFieldValueChange")) {
            activity.order.setIsFieldValueChange(item.optInt("isFieldValueChange"));
        }
        activity.messageHandler.sendEmptyMessage(3);
    }

    @Override
    public void onException(Exception e) {
        // The next poll asks again.
        e.printStackTrace();
    }
}
