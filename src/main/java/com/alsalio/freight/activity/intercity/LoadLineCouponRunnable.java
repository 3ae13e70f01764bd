package com.alsalio.freight.activity.intercity;

import com.alsalio.normandie.biz.BizManager;

class LoadLineCouponRunnable implements Runnable {

    final NewCouponActivity activity;

    LoadLineCouponRunnable(NewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The line's coupon comes back under 4100; an empty one leaves the form in create mode.
        BizManager.getInstance().getCouponModule().loadLineCoupon(this.activity,
                this.activity.specialLine.getSpecialLineId(), 4100);
    }
}
