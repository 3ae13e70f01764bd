package com.alsalio.freight.activity;

import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.TimeUtil;
import com.alsalio.normandie.biz.request.callback.RequestCallback;

/**
 * When the ad list has been fetched (or failed, then the list cached earlier is used) the banner
 * is shown, and today's date is stored after it: the first showing of a day starts the rotation at
 * the first ad, the later showings of that day go on from the stored play order.
 */
class AdLoadCallback extends RequestCallback {

    final AdvertisegmentActivity activity;

    AdLoadCallback(AdvertisegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code) {
        showBanner();
    }

    @Override
    public void onFailure(int code, String error) {
        activity.showToast(error);
        showBanner();
    }

    private void showBanner() {
        if (activity.isFinishing()) {
            return;
        }
        activity.loadBanner();
        SharedPreferenceUtil.putString("todaydate", TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
    }
}
