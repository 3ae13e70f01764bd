package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of the search ({state, data:{list:[...]}}): replaces the rows.
 */
class QueryOrdersFirstPageListener implements BaseHttpRequest.OnCompletedListener {

    final QueryOrdersActivity activity;

    QueryOrdersFirstPageListener(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject result) {
        activity.runOnUiThread(new QueryOrdersShowRunnable(activity, readOrders(result), false));
    }

    /** The orders of an answer; a failed state or a missing list gives no orders. */
    static List<OrderEntity> readOrders(JSONObject result) {
        List<OrderEntity> orders = new ArrayList<OrderEntity>();
        if (result == null || result.optInt("state", -1) != 0) {
            return orders;
        }
        JSONObject data = result.optJSONObject("data");
        JSONArray list = data != null ? data.optJSONArray("list") : result.optJSONArray("data");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    orders.add(JsonUtil.fromJson(item.toString(), OrderEntity.class));
                }
            }
        }
        return orders;
    }
}
