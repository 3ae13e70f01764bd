package com.alsalio.freight.activity;

import com.alsalio.normandie.biz.BizManager;

/**
 * Two seconds into a matching round: asks how many drivers the order was pushed to; the answer
 * comes back to the page under 4097.
 */
class DelayedMatchRunnable implements Runnable {

    final MatchingActivity activity;

    DelayedMatchRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        requestPushedDrivers(activity);
    }

    static void requestPushedDrivers(MatchingActivity activity) {
        if (activity.isFinishing() || activity.isSuccess) {
            return;
        }
        int number = 0;
        try {
            number = Integer.parseInt(activity.order.getOrderNumber());
        } catch (NumberFormatException e) {
            // an order number that is not numeric is sent as 0
        }
        BizManager.getInstance().getOrderModule().getPushedDriverNumber(activity, 4097, number, activity.order.getOrderid());
    }
}
