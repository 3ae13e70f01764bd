package com.alsalio.freight.activity.pay;

import com.alsalio.normandie.biz.account.callback.CouponCallback;

/** The coupon handler CouponActivity keeps. */
class CouponActivityCallback implements CouponCallback {

    final CouponActivity activity;

    CouponActivityCallback(CouponActivity activity) {
        this.activity = activity;
    }
}
