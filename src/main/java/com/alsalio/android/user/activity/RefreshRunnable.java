package com.alsalio.android.user.activity;

class RefreshRunnable implements Runnable {
    final BalanceFreezeActivity activity;

    RefreshRunnable(BalanceFreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.setRefreshing(true);
    }
}
