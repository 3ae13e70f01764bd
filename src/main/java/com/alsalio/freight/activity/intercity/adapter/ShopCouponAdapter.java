package com.alsalio.freight.activity.intercity.adapter;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;

/**
 * 店铺卡券: coupons that hold on every line of the shop.
 */
public class ShopCouponAdapter extends CouponAdapter<CouponEntity> {

    public ShopCouponAdapter(BaseActivityNoTitle context, int couponType) {
        super(context, couponType);
    }

    @Override
    protected CouponEntity couponOf(CouponEntity item) {
        return item;
    }

    @Override
    protected String scopeOf(CouponEntity item) {
        return "全店专线通用";
    }
}
