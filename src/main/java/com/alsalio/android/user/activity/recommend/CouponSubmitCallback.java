package com.alsalio.android.user.activity.recommend;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Outcome of claiming a coupon: on success the page closes, otherwise the server's reason is
 * shown and the code can be corrected.
 */
class CouponSubmitCallback implements ResultListener<RpcResponse> {

    final GetCouponActivity activity;

    CouponSubmitCallback(GetCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        activity.dismissProgress();
        activity.showTips("领取成功", true);
        activity.finish();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.dismissProgress();
        activity.showTips(message == null ? "领取失败" : message);
    }
}
