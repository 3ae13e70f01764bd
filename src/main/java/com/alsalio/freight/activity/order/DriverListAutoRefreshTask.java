/*
 * Runnable that requests the driver list again with true, so a refresh can be posted or scheduled.
 */
package com.alsalio.freight.activity.order;

class DriverListAutoRefreshTask implements Runnable {

    final DriverListAppointFragment fragment;

    DriverListAutoRefreshTask(DriverListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestDrivers(true);
    }
}
