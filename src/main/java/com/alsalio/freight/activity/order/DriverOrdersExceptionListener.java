package com.alsalio.freight.activity.order;

import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * Ends the loading and tells the user that the orders could not be loaded.
 */
class DriverOrdersExceptionListener implements BaseHttpRequest.OnExceptionListener {

    final DriverOrdersActivity activity;

    DriverOrdersExceptionListener(DriverOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
        activity.cancelLoading();
        activity.showToast("加载订单失败，请检查网络连接");
    }
}
