/*
 * Refreshes the rank adapter after a failed request and shows the error as a tip, doing nothing if
 * the activity is finishing.
 */
package com.alsalio.freight.activity.drivergroup;

class ErrorTipRunnable implements Runnable {
    final DriverRankRequestCallback adapterRequest;
    final String error;

    ErrorTipRunnable(DriverRankRequestCallback adapterRequest, String error) {
        this.adapterRequest = adapterRequest;
        this.error = error;
    }

    @Override
    public void run() {
        if (adapterRequest.activity.isFinishing()) {
            return;
        }
        adapterRequest.activity.rankAdapter.notifyDataSetChanged();
        // A null error refreshes the list without a tip.
        if (this.error != null) {
            adapterRequest.activity.showTips(this.error);
        }
    }
}
