/*
 * Serializable data holder that pairs one special-line delivery job with a coupon, along with its
 * endpoints, price lists, fees, ranges, times and order counters.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class DeliveryJobWithCouponIndexResponseDTO implements Serializable {

    /**
     * Java serialization of this object also writes out the coupon and the lists, so those values
     * must themselves be serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 专线货源ID
     */
    private String specialLineId;

    private String deliveryJobId;

    /**
     * Stays null unless set, as do the price lists, while every int field defaults to 0.
     */
    private CouponEntity coupon;

    /**
     * 出发地
     */
    private String sourceCityName;

    /**
     * 目的地
     */
    private String targetCityName;

    /**
     * 始发地区域编号
     */
    private int sourceCityCode;

    /**
     * 目的地区域编号
     */
    private int targetCityCode;

    /**
     * 始发地联系电话
     */
    private String sourcePhone;

    /**
     * 目的地联系电话
     */
    private String targetPhone;

    /**
     * 始发地详细地址
     */
    private String sourceAddress;

    /**
     * 目的地详细地址
     */
    private String targetAddress;

    /**
     * 专线状态
     */
    private int status;

    /**
     * 剩余可承运体积或重量
     */
    private int unuseVolume;

    /**
     * 发货时间
     */
    private int transportTime;

    /**
     * 发车时间
     */
    private int departureTime;

    /**
     * 失效时间
     */
    private int expireTime;

    /**
     * 大件货物的价格列表
     */
    private List<Integer> priceListForHeavyBulky;

    /**
     * 按体积计费时的价格列表
     */
    private List<Integer> volumePriceList;

    /**
     * 按重量计费时的价格列表
     */
    private List<Integer> weightPriceList;

    /**
     * 按件计费时，每件价格
     */
    private int amountUnitPrice;

    /**
     * 揽货费
     */
    private int takePrice;

    /**
     * 送货费
     */
    private int givePrice;

    /**
     * 揽货范围
     */
    private int takeRange;

    /**
     * 送货范围
     */
    private int giveRange;

    /**
     * 已接订单数
     */
    private int receivedOrderTotal;

    /**
     * 未读订单数
     */
    private int unreadOrderTotal;

}
