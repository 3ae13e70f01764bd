/*
 * Carries a failed record query's date and message to onListFailed on the UI thread. There the
 * refresh indicator is closed and the message shown only while that date still matches the
 * selected month.
 */
package com.alsalio.freight.fragment.trading;

class ListFailedRunner implements Runnable {

    final BaseTradingFragment.TradeListCallback callback;
    final BaseTradingFragment fragment;
    final int date;
    final String message;

    ListFailedRunner(BaseTradingFragment.TradeListCallback callback, BaseTradingFragment fragment, int date, String message) {
        this.callback = callback;
        this.fragment = fragment;
        this.date = date;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.onListFailed(date, message);
    }

}
