package com.alsalio.freight.activity.delivery;

/**
 * Shows the order's total price (元) on the main thread.
 */
class ShowTotalPriceRunnable implements Runnable {

    final CustomOrderActivity2 activity;
    final long total;

    ShowTotalPriceRunnable(CustomOrderActivity2 activity, long total) {
        this.activity = activity;
        this.total = total;
    }

    @Override
    public void run() {
        if (activity.priceText != null) {
            activity.priceText.setText(String.format("总价%d元", total));
        }
    }
}
