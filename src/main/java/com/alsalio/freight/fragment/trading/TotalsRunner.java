/*
 * Carries a loaded summary's order count, total amount and online amount to showTotals when run on
 * the UI thread. Each subclass then decides which of the three values it displays.
 */
package com.alsalio.freight.fragment.trading;

class TotalsRunner implements Runnable {

    final BaseTradingFragment.TradeTotalCallback callback;
    final BaseTradingFragment fragment;
    final int totalCount;
    final int totalAmount;
    final int onlineAmount;

    TotalsRunner(BaseTradingFragment.TradeTotalCallback callback, BaseTradingFragment fragment, int totalCount, int totalAmount, int onlineAmount) {
        this.callback = callback;
        this.fragment = fragment;
        this.totalCount = totalCount;
        this.totalAmount = totalAmount;
        this.onlineAmount = onlineAmount;
    }

    @Override
    public void run() {
        fragment.showTotals(totalCount, totalAmount, onlineAmount);
    }

}
