package com.alsalio.freight.activity.drivergroup;

/**
 * Shows the message used when the invite gets no response.
 */
class QueryFailedRunnable implements Runnable {

    final QueryResponseCallback callback;

    QueryFailedRunnable(QueryResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.activity.showTips("服务器未响应");
    }
}
