package com.alsalio.freight.activity.intercity;

import com.alsalio.normandie.biz.BizManager;

class LoadCouponRunnable implements Runnable {

    final NewCouponActivity activity;
    final String couponId;

    LoadCouponRunnable(NewCouponActivity activity, String couponId) {
        this.activity = activity;
        this.couponId = couponId;
    }

    @Override
    public void run() {
        // The coupon comes back under 4100 and fills the form read-only.
        BizManager.getInstance().getCouponModule().loadCoupon(this.activity, this.couponId, 4100);
    }
}
