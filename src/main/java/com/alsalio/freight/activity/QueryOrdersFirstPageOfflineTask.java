package com.alsalio.freight.activity;

/**
 * Without a network the first page is not asked for: the pull indicator ends and the hint says
 * so.
 */
class QueryOrdersFirstPageOfflineTask implements Runnable {

    final QueryOrdersActivity activity;

    QueryOrdersFirstPageOfflineTask(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
        activity.hintText.setText("~请检查您的网络~");
    }
}
