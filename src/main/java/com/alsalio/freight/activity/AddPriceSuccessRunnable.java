package com.alsalio.freight.activity;

/**
 * Two seconds into the round that follows an add-price: asks again how many drivers were pushed.
 */
class AddPriceSuccessRunnable implements Runnable {

    final MatchingActivity activity;

    AddPriceSuccessRunnable(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DelayedMatchRunnable.requestPushedDrivers(activity);
    }
}
