package com.alsalio.freight.activity;

/**
 * Ends the pull indicator and tells that the orders could not be loaded.
 */
class QueryOrdersFailedTask implements Runnable {

    final QueryOrdersActivity activity;

    QueryOrdersFailedTask(QueryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
        activity.hintText.setText("加载失败，请下拉重试");
        activity.showTips("获取订单失败");
    }
}
