package com.alsalio.freight.activity;

import com.alsalio.normandie.biz.order.callback.OrderInfoCallback;
import com.alsalio.normandie.entity.order.OrderEntity;

import org.json.JSONObject;

/**
 * The order's info has been fetched: the detail screen opens; a failure is shown.
 */
class QueryOrdersDetailCallback implements OrderInfoCallback {

    final QueryOrdersActivity.OrderListAdapter adapter;
    final OrderEntity order;

    QueryOrdersDetailCallback(QueryOrdersActivity.OrderListAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onCompleted(JSONObject result) {
        boolean found = result != null && result.optInt("state", -1) == 0;
        ((QueryOrdersActivity) adapter.context).runOnUiThread(new QueryOrdersDetailRunnable(adapter, order, found));
    }

    @Override
    public void onException(Exception e) {
        ((QueryOrdersActivity) adapter.context).runOnUiThread(new QueryOrdersDetailRunnable(adapter, order, false));
    }
}
