/*
 * Carries a loaded page of trade records and its date to onListLoaded on the UI thread. The raw
 * List is passed on as is, and rows are appended only if the date still matches the selected
 * month.
 */
package com.alsalio.freight.fragment.trading;

import java.util.List;

class ListLoadedRunner implements Runnable {

    final BaseTradingFragment.TradeListCallback callback;
    final BaseTradingFragment fragment;
    final int date;
    final List entities;

    ListLoadedRunner(BaseTradingFragment.TradeListCallback callback, BaseTradingFragment fragment, int date, List entities) {
        this.callback = callback;
        this.fragment = fragment;
        this.date = date;
        this.entities = entities;
    }

    @Override
    public void run() {
        fragment.onListLoaded(date, entities);
    }
}
