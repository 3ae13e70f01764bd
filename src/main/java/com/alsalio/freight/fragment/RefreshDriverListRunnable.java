/*
 * Calls loadDrivers(true) on the driver list fragment when run, so a full reload can be queued as
 * a task.
 */
package com.alsalio.freight.fragment;

class RefreshDriverListRunnable implements Runnable {
    final DriverListFragment fragment;

    RefreshDriverListRunnable(DriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadDrivers(true);
    }
}
