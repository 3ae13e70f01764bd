/*
 * Carries the query for finding special lines between a pickup position and a destination, plus
 * paging values and the cargo weight, volume, quantity, pricing mode and service options used to
 * quote each line. It holds data only: Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString that callers use.
 */
package com.alsalio.odin.bridge.dedicated.dto.request;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

/**
 * 取货城市、目的城市查询专线
 */
@Data
public class SpecialLineIndexRequestDTO implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 专线标识
     */
    private String specialLineId;
    /**
     * 一键发货的 Job 标识
     */
    private String deliveryJobId;
    /**
     * 代收货款
     */
    private int collectMoney;
    /**
     * 发货位置
     */
    private GEOPosition sourcePosition;
    /**
     * 目的城市
     */
    private GEOPosition targetPosition;
    /**
     * 数据起始位置
     */
    private int page;
    /**
     * 数据大小
     */
    private int size;
    /**
     * 计算模式：0 重量；1 体积；2 数量；3 重泡；
     */
    private int calculatePriceType;
    /**
     * 重量
     */
    private double weight;
    /**
     * 体积
     */
    private double volume;
    /**
     * 数量
     */
    private int quantity;
    /**
     * 上楼
     */
    private boolean needTakeCargo;
    /**
     * 下楼
     */
    private boolean needGiveCargo;
    /**
     * 延时取件时间（秒）
     */
    private int deliveryTime;
}
