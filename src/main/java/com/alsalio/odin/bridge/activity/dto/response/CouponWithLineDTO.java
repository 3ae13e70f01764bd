package com.alsalio.odin.bridge.activity.dto.response;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import lombok.Data;

import java.io.Serializable;

/**
 * 优惠券和起始城市对象
 */
@Data
public class CouponWithLineDTO implements Serializable {

    // 优惠券信息
    private CouponEntity coupon;

    // 起运城市
    private String sourceCity;

    // 目的城市
    private String targetCity;

}
