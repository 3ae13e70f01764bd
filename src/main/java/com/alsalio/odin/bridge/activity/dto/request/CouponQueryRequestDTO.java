/*
 * Carries the inputs of a coupon query for an order: fee total, position, line, order and
 * transport type, and collection amounts, as a plain serializable holder.
 */
package com.alsalio.odin.bridge.activity.dto.request;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

@Data
public class CouponQueryRequestDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 物流费用总额
     */
    private int price;

    /**
     * 位置信息
     */
    private GEOPosition position;

    /**
     * 专线Id
     */
    private String specialLineId;

    /**
     * 订单类型：
     * 1: 物流信息单
     * 2：线路信息单
     */
    private String orderType;

    /**
     * 物流类型 OWT:本地 C2C:集散
     */
    private String transType;

    /**
     * 是不是三方货
     */
    private boolean driverAssigned;


    /**
     * Undocumented int; like the other primitives it reads as 0 when never set, so absence and
     * zero look alike.
     */
    private int collectMoney;

    private int collectTransportPrice;
}
