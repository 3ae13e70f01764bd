package com.alsalio.freight.activity;

import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.normandie.entity.order.OrderEntity;

/**
 * Keeps the order a row was opened for, so that a payment asked for on its return (4098/3) pays
 * that order.
 */
class QueryOrdersActionListener implements PagedListAdapter.ActionListener {

    final QueryOrdersActivity activity;

    QueryOrdersActionListener(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Object item) {
        if (item instanceof OrderEntity) {
            activity.order = (OrderEntity) item;
        }
    }
}
