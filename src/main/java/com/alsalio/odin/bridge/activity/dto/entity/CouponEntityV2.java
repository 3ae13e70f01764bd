package com.alsalio.odin.bridge.activity.dto.entity;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

/**
 * Same fields as CouponEntity, except that the rule is a structured map.
 */
@Data
@ToString
public class CouponEntityV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String id;
    private int couponType;
    private String shopId;
    private String specialLineId;
    /**
     * A map of key to value instead of a string, so callers read its entries and do not parse
     * text.
     */
    private Map<String,Object> rule;
    private int discountAmount;
    private String status;
    private int validity;
    private int startSendTime;
    private int receivedTotal;
    private int total;
    private int usedTotal;
    private boolean receiveStatus;
}
