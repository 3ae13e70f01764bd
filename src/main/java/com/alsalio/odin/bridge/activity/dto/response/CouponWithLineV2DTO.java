package com.alsalio.odin.bridge.activity.dto.response;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntityV2;
import lombok.Data;

import java.io.Serializable;

/**
 * 包含起始城市的优惠
 */
@Data
public class CouponWithLineV2DTO implements Serializable {

    // 优惠信息
    private CouponEntityV2 coupon;

    // 起运地
    private String sourceCity;

    // 结束地
    private String targetCity;
}
