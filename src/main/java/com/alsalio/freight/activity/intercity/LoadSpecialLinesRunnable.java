package com.alsalio.freight.activity.intercity;

import com.alsalio.normandie.biz.BizManager;

class LoadSpecialLinesRunnable implements Runnable {

    final NewCouponActivity activity;

    LoadSpecialLinesRunnable(NewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The shop's lines come back under 4097 and fill the line picker.
        BizManager.getInstance().getCouponModule().loadShopLines(this.activity, 4097);
    }
}
