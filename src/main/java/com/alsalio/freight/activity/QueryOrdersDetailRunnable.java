package com.alsalio.freight.activity;

import com.alsalio.normandie.entity.order.OrderEntity;

/**
 * Closes the loading and opens the order's details, or says that they could not be had.
 */
class QueryOrdersDetailRunnable implements Runnable {

    final QueryOrdersActivity.OrderListAdapter adapter;
    final OrderEntity order;
    final boolean found;

    QueryOrdersDetailRunnable(QueryOrdersActivity.OrderListAdapter adapter, OrderEntity order, boolean found) {
        this.adapter = adapter;
        this.order = order;
        this.found = found;
    }

    @Override
    public void run() {
        QueryOrdersActivity activity = (QueryOrdersActivity) adapter.context;
        activity.hideLoading();
        if (found) {
            adapter.openDetail(order);
        } else {
            activity.showTips("获取订单信息失败");
        }
    }
}
