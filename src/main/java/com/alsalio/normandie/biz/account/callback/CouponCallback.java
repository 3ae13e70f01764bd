package com.alsalio.normandie.biz.account.callback;

/** The type of a screen's handler for coupon answers (CouponActivity keeps one). */
public interface CouponCallback {
}
