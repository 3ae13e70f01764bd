/*
 * Starts republishing an order. It clears the driver, insurance and coupon fields on the
 * activity's orderInfo in place, then opens the order form with that order.
 */
package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.freight.activity.delivery.CustomOrderActivity2;

class OrderReeditClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderReeditClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.orderInfo.setDriverEntity(null);
        activity.orderInfo.setInsureInfo(null);
        //重新发布，不带优惠券信息
        activity.orderInfo.setCouponIdList("");
        // The coupon price is reset to 0 along with the coupon id list, so no discount carries
        // over.
        activity.orderInfo.setCoupon_price(0);
        CustomOrderActivity2.startWithOrder(activity, activity.orderInfo);
    }
}
