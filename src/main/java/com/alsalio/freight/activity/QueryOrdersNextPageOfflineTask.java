package com.alsalio.freight.activity;

/**
 * Without a network no further page is asked for; the pull indicator ends.
 */
class QueryOrdersNextPageOfflineTask implements Runnable {

    final QueryOrdersActivity activity;

    QueryOrdersNextPageOfflineTask(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
