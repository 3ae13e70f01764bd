package com.alsalio.freight.activity.pay;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.recommend.GetCouponActivity;

/** Opens the screen where a coupon is claimed by its code. */
class ReceiveCouponClickListener implements View.OnClickListener {

    final CouponActivity activity;

    ReceiveCouponClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GetCouponActivity.class));
    }
}
