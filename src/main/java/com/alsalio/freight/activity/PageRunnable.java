package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.android.user.entity.TradeEntity;

import java.util.List;

/**
 * Shows a loaded page (or the failure) on the trading screen; the hint stands in for an empty
 * month.
 */
class PageRunnable implements Runnable {

    final TradingRecordActivity activity;
    final int date;
    final List<TradeEntity> entities;
    final String message;

    PageRunnable(TradingRecordActivity activity, int date, List<TradeEntity> entities, String message) {
        this.activity = activity;
        this.date = date;
        this.entities = entities;
        this.message = message;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
        if (date != activity.selectedMonth()) {
            return;
        }
        if (entities == null) {
            activity.showTips(message);
            return;
        }
        activity.recordAdapter.addItems(entities);
        activity.recordAdapter.refresh();
        boolean empty = activity.recordAdapter.getCount() == 0;
        activity.hintView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
