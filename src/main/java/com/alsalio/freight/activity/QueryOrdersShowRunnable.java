package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.normandie.entity.order.OrderEntity;

import java.util.List;

/**
 * Shows a page of found orders (replacing or appending) and ends the pull indicator.
 */
class QueryOrdersShowRunnable implements Runnable {

    final QueryOrdersActivity activity;
    final List<OrderEntity> orders;
    final boolean append;

    QueryOrdersShowRunnable(QueryOrdersActivity activity, List<OrderEntity> orders, boolean append) {
        this.activity = activity;
        this.orders = orders;
        this.append = append;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
        if (append) {
            activity.orderAdapter.addItems(orders);
            activity.orderAdapter.refresh();
        } else {
            activity.orderAdapter.setItems(orders);
        }
        if (activity.orderAdapter.getCount() == 0) {
            activity.hintText.setText("没有找到相关订单");
            activity.hintText.setVisibility(View.VISIBLE);
        } else {
            activity.hintText.setVisibility(View.GONE);
        }
    }
}
