/*
 * Holds one coupon a user has received: its owner, line, amount, validity window, descriptive
 * text, source and status, as a serializable value with no logic of its own.
 */
package com.alsalio.odin.bridge.activity.dto.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReceivedCouponEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 优惠券id
     */
    private String id;
    /**
     * 专线id
     */
    private String specialLineId;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 优惠券金额
     */
    private int price;

    /**
     * 优惠券有效开始时间
     */
    private int startTime;
    /**
     * 优惠券有效结束时间
     */
    private int closeTime;
    /**
     * 优惠券名称
     */
    private String name;
    /**
     * 优惠券使用规则说明
     */
    private String rule;
    /**
     * 优惠券来源名称
     */
    private String sourceName;
    /**
     * 优惠券来源代码
     */
    private String sourceCode;

    /**
     * 优惠券状态：0 可使用
     * 1 已使用
     * 2 不可使用
     */
    private int status;
}
