package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.freight.activity.order.DriverDetailActivity;
import com.alsalio.normandie.database.DriverEntity;

/**
 * Opens the detail of the order's driver from the driver row's avatar.
 */
class DriverIconClickListener implements View.OnClickListener {

    final OrderContactsFragment.ContactsAdapter adapter;

    DriverIconClickListener(OrderContactsFragment.ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The rows are inflated with the hosting order detail screen as their context.
        OrderDetailActivity activity = (OrderDetailActivity) v.getContext();
        DriverEntity driver = activity.orderInfo.getDriverEntity();
        if (driver != null) {
            Intent intent = new Intent(activity, DriverDetailActivity.class);
            intent.putExtra("data", driver);
            activity.startActivity(intent);
        }
    }
}
