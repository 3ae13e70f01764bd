/*
 * Serializable points entry for an order, with Lombok @Data generating its accessors, equals,
 * hashCode and toString.
 */
package com.alsalio.odin.bridge.points.dto.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 司机积分记录
 *
 */
@Data
public class DriverPointsHistoryEntity implements Serializable {

    /**
     * Pinned at 1 so saved serialized forms still deserialize after fields change.
     */
    private static final long serialVersionUID = 1L;

    //ID
    private String id;

    //订单ID
    private String orderId;

    //积分
    private int points;

    //类型
    private String type;

    private int created;

    private int updated;
}
