/*
 * Serializable request that carries the special line and delivery job ids, the origin and
 * destination positions, paging values, and the cargo's weight, volume, quantity, pickup,
 * home-delivery and delivery-time options.
 */
package com.alsalio.odin.bridge.dedicated.dto.request;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

@Data
public class DedicatedSPIndexRequestDTO implements Serializable{


    private static final long serialVersionUID = 1L;

    private String specialLineId;

    private String deliveryJobId;

    // 始发地
    private GEOPosition sourcePosition;

    // 目的地
    private GEOPosition targetPosition;

    /**
     * The paging and other numeric fields are primitives, so any left unset default to 0 rather
     * than null.
     */
    private int page;

    private int size;

    private int calculatePriceType;

    // 重量
    private double weight;

    // 体积
    private double volume;

    private int quantity;

    // 是否回收货物
    private boolean needTakeCargo;

    // 是否送货上门
    private boolean needGiveCargo;

    // 配送时效
    private int deliveryTime;
}
