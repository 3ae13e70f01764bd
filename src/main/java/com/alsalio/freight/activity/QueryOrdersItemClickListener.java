package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.normandie.entity.order.OrderEntity;

/**
 * A tapped row: the order is kept as the one acted on, then its details are fetched and opened.
 */
class QueryOrdersItemClickListener implements View.OnClickListener {

    final QueryOrdersActivity.OrderListAdapter adapter;
    final OrderEntity order;

    QueryOrdersItemClickListener(QueryOrdersActivity.OrderListAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onAction(order);
        }
        adapter.loadOrderDetail(order);
    }
}
