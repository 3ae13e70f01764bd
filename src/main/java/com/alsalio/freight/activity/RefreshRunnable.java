package com.alsalio.freight.activity;

/**
 * Ends the pull indicator of the trading list once a page has been shown.
 */
class RefreshRunnable implements Runnable {

    final TradingRecordActivity activity;

    RefreshRunnable(TradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
