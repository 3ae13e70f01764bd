/*
 * Serializable Lombok holder for one order's display data: identifiers, value, two state strings,
 * route, cargo size and arrival time.
 */
package com.alsalio.odin.bridge.trade.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class BaoFuOrderDTO implements Serializable{
    /**
     * 订单ID
     */
    private  String orderNumber;

    private  String orderId;
    private int tradeId;
    /**
     * 货值
     */
    private int amount;
    /**
     * 记录状态
     */
    private String recordState;

    private String overState;

    /**
     * 起始地
     */
    private String sourceCity;

    /**
     * 目的地
     */
    private String targetCity;
    /**
     * 货物尺寸
     */
    private String size;
    /**
     * 到达时间
     */
    private int receiveTime;

    private String orderNumberExplain;
}
