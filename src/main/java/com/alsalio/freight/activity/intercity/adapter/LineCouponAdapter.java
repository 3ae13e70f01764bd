package com.alsalio.freight.activity.intercity.adapter;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.activity.dto.response.CouponWithLineDTO;

/**
 * 专线卡券: coupons that hold on one line, shown with the line's cities.
 */
public class LineCouponAdapter extends CouponAdapter<CouponWithLineDTO> {

    public LineCouponAdapter(BaseActivityNoTitle context, int couponType) {
        super(context, couponType);
    }

    @Override
    protected CouponEntity couponOf(CouponWithLineDTO item) {
        return item.getCoupon();
    }

    @Override
    protected String scopeOf(CouponWithLineDTO item) {
        return item.getSourceCity() + " → " + item.getTargetCity();
    }
}
