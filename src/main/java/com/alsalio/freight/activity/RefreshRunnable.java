package com.alsalio.freight.activity;

/**
 * Ends the pull indicator of the trading list once a page has been shown; on the driver rating
 * screen it opens the form again after a failed submission.
 */
class RefreshRunnable implements Runnable {

    final TradingRecordActivity activity;

    final DriverRateActivity rateActivity;

    RefreshRunnable(TradingRecordActivity activity) {
        this.activity = activity;
        this.rateActivity = null;
    }

    RefreshRunnable(DriverRateActivity rateActivity) {
        this.activity = null;
        this.rateActivity = rateActivity;
    }

    @Override
    public void run() {
        if (rateActivity != null) {
            rateActivity.ratingBar.setEnabled(true);
            rateActivity.submitButton.setEnabled(true);
            return;
        }
        activity.listView.onRefreshComplete();
    }
}
