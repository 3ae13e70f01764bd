package com.alsalio.odin.bridge.activity.dto.entity;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * Coupon data sent over RPC; the rule is a plain string.
 */
@Data
@ToString
public class CouponEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String id;
    private int couponType;
    private String shopId;
    private String specialLineId;
    private String rule;
    /**
     * Amounts and counts are plain ints, so each defaults to 0 when unset.
     */
    private int discountAmount;
    private String status;
    private int validity;
    private int startSendTime;
    private int receivedTotal;
    private int total;
    private int usedTotal;
    /**
     * Primitive flag, so it defaults to false when absent.
     */
    private boolean receiveStatus;
}
