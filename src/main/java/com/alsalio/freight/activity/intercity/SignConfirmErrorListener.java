package com.alsalio.freight.activity.intercity;

import com.alsalio.android.http.base.BaseHttpRequest;

class SignConfirmErrorListener implements BaseHttpRequest.OnExceptionListener {

    final InterCityOrderDetailActivity activity;

    SignConfirmErrorListener(InterCityOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception exception) {
        this.activity.dismissLoading();
        this.activity.showError("签收确认请求失败!");
    }
}
