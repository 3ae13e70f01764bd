/*
 * Runnable that calls the activity's reload, so a reload can be posted or scheduled to run later.
 */
package com.alsalio.freight.activity;

class OrderDetailReloadTask implements Runnable {

    final OrderDetailActivity activity;

    OrderDetailReloadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
