package com.alsalio.freight.activity;

/**
 * The first load of the delivery jobs.
 */
class DeliveryHistoryLoadRunnable implements Runnable {

    final DeliveryHistoryActivity activity;

    DeliveryHistoryLoadRunnable(DeliveryHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.loadMore();
    }
}
