package com.alsalio.android.user.activity.pay;

/** The first load of the banks (through the refresh, so the spinner shows). */
class BankListLoadRunnable implements Runnable {

    final BankSelectActivity activity;

    BankListLoadRunnable(BankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
        // This library version's setRefreshing only shows the header; the load a pull starts is started here.
        activity.adapter.loadData();
    }
}
