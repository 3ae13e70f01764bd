/*
 * Carries one coupon-claim record (its ids, user, amount, int-valued claim and expiry times, name,
 * rule, source and status) together with its full special line object; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.activity.dto.response;

import com.alsalio.odin.bridge.dedicated.dto.entity.SpecialLineEntity;
import lombok.Data;

import java.io.Serializable;

@Data
public class ReceivedCouponWithDedicatedResponseDTO implements Serializable {
    /**
     * Fixing the serialization version keeps earlier serialized instances readable after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    // 优惠券领取id
    private String id;

    // 专线id
    private String specialLineId;

    // 用户id
    private String uid;

    // 优惠券使用金额
    private int price;

    // 领取时间
    private int startTime;

    // 过期时间
    private int closeTime;

    // 优惠券名称
    private String name;

    // 优惠券使用规则
    private String rule;

    // 优惠券来源名称
    private String sourceName;

    // 优惠券来源编码
    private String sourceCode;

    // 优惠券状态
    private int status;

    // 专线信息对象
    private SpecialLineEntity specialLine;
}
