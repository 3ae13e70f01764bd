package com.alsalio.freight.activity.order;

import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * Ends the progress and tells the user that cancelling the favourite failed.
 */
class CancelCollectExceptionListener implements BaseHttpRequest.OnExceptionListener {

    final MyDriverDetailActivity activity;

    CancelCollectExceptionListener(MyDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
        activity.dismissProgressDialog();
        activity.showToast("取消收藏失败，请检查网络连接");
    }
}
