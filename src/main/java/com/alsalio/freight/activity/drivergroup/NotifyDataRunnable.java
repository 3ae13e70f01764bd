/*
 * Tells the rank adapter its data changed; it is posted to the UI thread after a successful rank
 * request.
 */
package com.alsalio.freight.activity.drivergroup;

class NotifyDataRunnable implements Runnable {
    final DriverRankRequestCallback adapterRequest;

    NotifyDataRunnable(DriverRankRequestCallback adapterRequest) {
        this.adapterRequest = adapterRequest;
    }

    @Override
    public void run() {
        adapterRequest.activity.rankAdapter.notifyDataSetChanged();
    }
}
