package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.freight.activity.intercity.NewCouponActivity;

class CouponAddClickListener implements View.OnClickListener {

    /** Request code the coupon form is opened with; the list reloads on resume either way. */
    static final int REQUEST_NEW_COUPON = 0x2310;

    final BaseSPCouponFragment<?> fragment;
    final BaseActivityNoTitle activity;

    CouponAddClickListener(BaseSPCouponFragment<?> fragment, BaseActivityNoTitle activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the coupon form in create mode for the kind of coupon this list shows.
        NewCouponActivity.startForResult(this.activity, REQUEST_NEW_COUPON, null, this.fragment.couponType, null);
    }
}
