package com.alsalio.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Half a second after the order was taken: the page shows the driver. A whole-truck order whose
 * pickup the driver moved later (or that still waits for the answer to it) asks the user about
 * the delay; any other opens the order's detail.
 */
class MatchStartRunnable implements Runnable {

    final MatchingActivity activity;

    MatchStartRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.matchingLayout.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.VISIBLE);
        if (activity.order.getType() == 1
                && (activity.matchStartDelay > 0 || activity.order.getIsFieldValueChange() == 1)) {
            activity.showAcceptTime();
        } else {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("orderId", activity.order.getOrderid());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
