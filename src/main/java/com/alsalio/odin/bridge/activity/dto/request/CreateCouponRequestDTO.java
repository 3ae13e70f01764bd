/*
 * Describes a coupon batch to create: type, owning line and shop, display text, face value, count,
 * validity in days and send start time. How discountAmount is read depends on type, as its comment
 * states.
 */
package com.alsalio.odin.bridge.activity.dto.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class CreateCouponRequestDTO implements Serializable {
    /**
     * Fixed version id, so serialized objects stay compatible while fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 优惠券类型(1 满减 2 抵扣 3 立减)
     */
    private int type;

    /**
     * 专线Id
     */
    private String specialLineId;
    /**
     * 店铺Id
     */
    private String shopId;
    /**
     * 优惠券显示名称
     */
    private String name;
    /**
     * 优惠券使用规则说明
     */
    private String rule;

    /**
     * 面值(满减券的消费门槛，抵扣券表示抵扣率，立减券表示优惠金额)
     */
    private int discountAmount;

    /**
     * 优惠券数量
     */
    private int total;

    /**
     * 券的有效期(天）
     */
    private int validity;

    /**
     * 券推送开始时间
     */
    private int startSendTime;
}
