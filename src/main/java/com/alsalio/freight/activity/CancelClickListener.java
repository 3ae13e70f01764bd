package com.alsalio.freight.activity;

import android.content.Intent;
import android.view.View;

/**
 * "取消" in the title bar opens the cancel page; its answer comes back under 4097 (100 cancelled,
 * 101 failed).
 */
class CancelClickListener implements View.OnClickListener {

    final MatchingActivity activity;

    CancelClickListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderCancelActivity.class);
        intent.putExtra("orderId", activity.order.getOrderid());
        activity.startActivityForResult(intent, 4097);
    }
}
