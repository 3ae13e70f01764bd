package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

class CancelExceptionListener implements BaseHttpRequest.OnExceptionListener {
    final OrderCancelActivity activity;

    CancelExceptionListener(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.runOnUiThread(activity.new ShowTipsRunnable("撤销失败，请检查网络后重试"));
    }
}
