package com.alsalio.service.activity.coupon.dto;

import java.io.Serializable;

/**
 * 优惠券使用条件: what an order offers for CouponService to check the coupons against.
 */
public class CouponCheckLimitDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
