/*
 * Handles a failed loading-confirmation request on the intercity order detail screen. It first
 * hides the loading indicator, then shows a failure message for the load confirmation.
 */
package com.alsalio.freight.activity.intercity;

import com.alsalio.android.http.base.BaseHttpRequest;

class LoadConfirmErrorListener implements BaseHttpRequest.OnExceptionListener {

    final InterCityOrderDetailActivity activity;

    LoadConfirmErrorListener(InterCityOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception exception) {
        this.activity.dismissLoading();
        this.activity.showError("装货确认请求失败!");
    }
}
