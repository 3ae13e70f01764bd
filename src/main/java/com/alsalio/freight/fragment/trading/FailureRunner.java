/*
 * Runs a failed totals query's message through showFailure on the UI thread. That method shows the
 * message when an activity is attached and zeroes the totals.
 */
package com.alsalio.freight.fragment.trading;

class FailureRunner implements Runnable {

    final BaseTradingFragment.TradeTotalCallback callback;
    final BaseTradingFragment fragment;
    final String message;

    FailureRunner(BaseTradingFragment.TradeTotalCallback callback, BaseTradingFragment fragment, String message) {
        this.callback = callback;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.showFailure(message);
    }

}
