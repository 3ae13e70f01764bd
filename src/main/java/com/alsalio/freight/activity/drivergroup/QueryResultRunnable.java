package com.alsalio.freight.activity.drivergroup;

/**
 * State 0 means the invite went out; any other state failed.
 */
class QueryResultRunnable implements Runnable {

    final QueryResponseCallback callback;
    final int state;

    QueryResultRunnable(QueryResponseCallback callback, int state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void run() {
        if (state == 0) {
            callback.listener.activity.showTips("邀请已发送", true);
        } else {
            callback.listener.activity.showTips("邀请失败");
        }
    }
}
