package com.alsalio.freight.activity;

import com.alsalio.android.user.entity.TradeEntity;
import com.alsalio.normandie.biz.trade.callback.TradeRecordCallback;

import java.util.List;

/**
 * Adds a page of the month's trades to the trading screen; answers for a month it has left are
 * dropped.
 */
class LoadPageCallback extends TradeRecordCallback {

    LoadPageCallback(TradingRecordActivity activity) {
        super(activity);
    }

    @Override
    public void onRecordsLoaded(int date, List<TradeEntity> entities) {
        TradingRecordActivity activity = (TradingRecordActivity) getUmbraListener();
        if (activity != null) {
            activity.runOnUiThread(new PageRunnable(activity, date, entities, null));
        }
    }

    @Override
    public void onRecordsFailed(int date, String message) {
        TradingRecordActivity activity = (TradingRecordActivity) getUmbraListener();
        if (activity != null) {
            activity.runOnUiThread(new PageRunnable(activity, date, null, message));
        }
    }
}
