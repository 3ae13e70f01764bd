/*
 * Carries one enterprise dedicated-line delivery job as a plain Serializable value object: its
 * coupon, source and target city names, codes, phones and addresses, status, remaining capacity,
 * int timing values, three price-standard lists, fees, ranges and order counts. Lombok's @Data
 * generates the getters, setters, equals and hashCode, and @ToString generates toString, so the
 * class holds no logic of its own.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntityV2;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 企业专线（券即区间索引）返回信息实体类<br/>
 */
@Data
@ToString
public class DeliveryJobWithCouponIndexV2ResponseDTO implements Serializable {
    /**
     * Java serialization compares this value when reading a stream, so changing it makes earlier
     * serialized instances fail with InvalidClassException; keep it unchanged for compatible field
     * edits.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 专线ID,即运力池任务ID
     */
    private String specialLineId;
    
    /**
     * 发货任务ID
     */
    private String deliveryJobId;

    /**
     * 券信息
     */
    private CouponEntityV2 coupon;

    /**
     * 出发城市名称
     */
    private String sourceCityName;

    /**
     * 目的城市名称
     */
    private String targetCityName;

    /**
     * 出发城市Code
     */
    private int sourceCityCode;

    /**
     * 到达城市Code
     */
    private int targetCityCode;

    /**
     * 出发城市固话
     */
    private String sourcePhone;
    
    /**
     * 到达城电话
     */
    private String targetPhone;

    /**
     * 出发地详细地址
     */
    private String sourceAddress;

    /**
     * 目的地详细地址
     */
    private String targetAddress;

    /**
     * 发货状态
     */
    private int status;

    /**
     * 剩余车容量
     */
    private int unuseVolume;

    /**
     * 预计运输时间
     */
    private int transportTime;

    /**
     * 出发时间
     */
    private int departureTime;

    /**
     * 过期时间
     */
    private int expireTime;

    /**
     * 重货计价标准列表
     */
    private List<Integer> priceListForHeavyBulky;

    /**
     * 体积计价标准列表
     */
    private List<Integer> volumePriceList;

    /**
     * 重量计价标准列表
     */
    private List<Integer> weightPriceList;

    /**
     * 价格的单位
     */
    private int amountUnitPrice;

    /**
     * 拉运费
     */
    private int takePrice;

    /**
     * 下车费
     */
    private int givePrice;

    /**
     * 拉运范围
     */
    private int takeRange;

    /**
     * 下车范围
     */
    private int giveRange;

    /**
     * 已接单的数量
     */
    private int receivedOrderTotal;

    /**
     * 未读的订单数量
     */
    private int unreadOrderTotal;
}
