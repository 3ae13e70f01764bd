package com.alsalio.freight.activity.intercity;

import android.content.Intent;
import android.view.View;

import com.alsalio.android.user.activity.SocialShareActivity;

class CouponShareClickListener implements View.OnClickListener {

    final NewCouponActivity activity;

    CouponShareClickListener(NewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the coupon shown: its amount and the line it is good for.
        if (this.activity.coupon == null) {
            return;
        }
        Intent intent = new Intent(this.activity, SocialShareActivity.class);
        intent.putExtra("title", "专线优惠券");
        StringBuilder content = new StringBuilder();
        if (this.activity.specialLine != null) {
            content.append(this.activity.specialLine.getSourceCityName()).append(" → ")
                    .append(this.activity.specialLine.getTargetCityName()).append("，");
        }
        content.append("领券立减").append(this.activity.coupon.getDiscountAmount()).append("元");
        intent.putExtra("content", content.toString());
        this.activity.startActivity(intent);
    }
}
