package com.alsalio.freight.activity.order;

import com.alsalio.android.user.adapter.PullListAdapter;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.normandie.entity.order.OrderEntity;

/**
 * Opens the detail of the tapped order.
 */
class DriverOrderItemListener implements PullListAdapter.OnItemListener {

    final DriverOrdersActivity activity;

    DriverOrderItemListener(DriverOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (item instanceof OrderEntity) {
            OrderDetailActivity.start(activity, ((OrderEntity) item).getOrderid());
        }
    }
}
