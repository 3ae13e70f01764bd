/*
 * Opens the order cancellation screen for the order shown in the order detail activity. It passes
 * that order's id under the extra key orderId and starts the screen for a result.
 */
package com.alsalio.freight.activity;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.OrderCancelActivity;

class OrderCancelClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderCancelClickListener(OrderDetailActivity finalActivity) {
        activity = finalActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OrderCancelActivity.class);
        intent.putExtra("orderId", activity.order.getOrderid());
        // The result comes back to the activity's onActivityResult under request code 1000.
        activity.startActivityForResult(intent, 1000);
    }
}
