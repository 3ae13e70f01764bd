package com.alsalio.freight.activity;

import android.view.View;

/**
 * "残忍拒绝": the delay is refused, which cancels the order.
 */
class RefuseDelayListener implements View.OnClickListener {

    final MatchingActivity activity;

    RefuseDelayListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stops the auto-agree countdown.
        activity.isWaitDismissed = true;
        activity.cancelOrder(null, true);
    }
}
