package com.alsalio.freight.activity.pay;

import com.alsalio.android.http.base.BaseHttpRequest;

/** A failed request of the top-up screen: closes the progress and says so. */
class TopUpExceptionListener implements BaseHttpRequest.OnExceptionListener {

    final PayTopUpActivity activity;

    TopUpExceptionListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        activity.dismissAndShow("网络异常,请稍后重试");
    }
}
