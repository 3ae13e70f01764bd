package com.alsalio.android.user.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * The request failed: the dialog closes and the user is told.
 */
class FindPasswordErrorListener implements BaseHttpRequest.OnExceptionListener {

    final FindPasswordActivity activity;

    FindPasswordErrorListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        activity.dismissProgress();
        activity.showToast("网络异常，请稍后重试");
    }
}
