package com.alsalio.android.user.activity.recommend;

import android.view.View;

/**
 * The submit button claims the coupon of the code typed in.
 */
class CouponClickListener implements View.OnClickListener {

    final GetCouponActivity activity;

    CouponClickListener(GetCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitCoupon();
    }
}
