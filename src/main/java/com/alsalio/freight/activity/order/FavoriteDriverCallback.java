package com.alsalio.freight.activity.order;

import com.alsalio.normandie.biz.request.callback.RequestCallback;

/**
 * Ends the "正在收藏" loading and tells the user whether the driver was collected.
 */
class FavoriteDriverCallback extends RequestCallback {

    final DriverDetailActivity activity;

    FavoriteDriverCallback(DriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code) {
        activity.dismissLoading();
        activity.showToast("收藏成功");
    }

    @Override
    public void onFailure(int code, String error) {
        activity.dismissLoading();
        activity.showToast(error == null ? "收藏失败" : error);
    }
}
