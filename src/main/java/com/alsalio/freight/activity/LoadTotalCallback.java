package com.alsalio.freight.activity;

import com.alsalio.normandie.biz.trade.callback.TradeSummaryCallback;

/**
 * Shows the month's totals on the trading screen (on its UI thread, while it is still there).
 */
class LoadTotalCallback extends TradeSummaryCallback {

    LoadTotalCallback(TradingRecordActivity activity) {
        super(activity);
    }

    @Override
    public void onSummaryLoaded(int totalCount, int totalAmount, int onlineAmount) {
        TradingRecordActivity activity = (TradingRecordActivity) getUmbraListener();
        if (activity != null) {
            activity.runOnUiThread(new TotalsRunnable(activity, totalCount, totalAmount, onlineAmount));
        }
    }

    @Override
    public void onFailed(String message) {
        TradingRecordActivity activity = (TradingRecordActivity) getUmbraListener();
        if (activity != null) {
            activity.runOnUiThread(new TotalsRunnable(activity, 0, 0, 0));
        }
    }
}
