/*
 * Reloads the order on the intercity detail screen. It uses the order id the screen holds when run
 * executes, not the id at construction.
 */
package com.alsalio.freight.activity.intercity;

class LoadDataRunnable implements Runnable {

    final InterCityOrderDetailActivity activity;

    LoadDataRunnable(InterCityOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshOrder(this.activity.orderId);
    }
}
