package com.alsalio.freight.activity.order;

import android.view.View;

import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the driver's orders of the answer (state 0), or the server's message; with no orders the
 * empty hint shows.
 */
class DriverOrdersShowRunnable implements Runnable {

    final DriverOrdersActivity activity;
    final JSONObject response;

    DriverOrdersShowRunnable(DriverOrdersActivity activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
        if (response == null || response.optInt("state", -1) != 0) {
            activity.showToast(response == null ? "加载订单失败" : response.optString("msg"));
            return;
        }
        JSONArray data = response.optJSONArray("data");
        if (data == null) {
            JSONObject obj = response.optJSONObject("data");
            data = obj == null ? null : obj.optJSONArray("list");
        }
        List<OrderEntity> list = data == null ? new ArrayList<OrderEntity>()
                : JsonUtil.fromJson(data, OrderEntity.class);
        activity.orders = list;
        activity.pageListener.setData(list);
        activity.emptyHint.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
