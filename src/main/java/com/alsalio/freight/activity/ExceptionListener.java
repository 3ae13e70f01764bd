package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.user.base.BaseActivityNoTitle;

class ExceptionListener implements BaseHttpRequest.OnExceptionListener {
    final AddPriceActivity activity;

    ExceptionListener(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        activity.dismissProgressOnUi();
        activity.runOnUiThread(activity.new ToastRunnable("网络异常，请稍后重试"));
    }
}
