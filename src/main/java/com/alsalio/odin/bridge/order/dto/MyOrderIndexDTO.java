/*
 * Holds one entry of a user's order list: the order's identity, route addresses, vehicle, payment
 * and price fields, timing, status flags and the accepting driver as a nested DriverModel. Lombok
 * generates a getter and setter for each field (isX for booleans, e.g. isReaded), plus
 * equals/hashCode and toString covering every instance field, the driver and the lists included.
 * Both classes are Serializable.
 */
package com.alsalio.odin.bridge.order.dto;

import com.alsalio.odin.bridge.common.AddressNode;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表 DTO
 */
@ToString
@EqualsAndHashCode
public class MyOrderIndexDTO implements Serializable {

    /**
     * Fixed at 1 rather than computed, so adding or removing fields does not by itself make
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @Setter
    @Getter
    private String uid;

    /**
     * 物流公司名称
     */
    @Setter
    @Getter
    private String companyName;

    /**
     * 订单编号
     */
    @Setter
    @Getter
    private String orderNumber;

    @Setter
    @Getter
    private String orderId;

    /**
     * 是否是异地单
     */
    @Setter
    @Getter
    private boolean longDistance;

    @Setter
    @Getter
    private int source;

    /**
     * 地址列表
     */
    @Setter
    @Getter
    private List<AddressNode> addressList;

    /**
     * 车型
     */
    @Setter
    @Getter
    private int carMode;

    @Setter
    @Getter
    private int payType;

    @Setter
    @Getter
    private int payMode;

    @Setter
    @Getter
    private int price;

    /**
     * 到付运费（单位：分）
     */
    @Setter
    @Getter
    private int collectTransportPrice;

    /**
     * 代收货款（单位：分）
     */
    @Setter
    @Getter
    private int collectMoney;

    @Setter
    @Getter
    private int publishTime;

    @Setter
    @Getter
    private int receiveTime;

    /**
     * 订单状态
     */
    @Setter
    @Getter
    private int status;

    /**
     * 将订单状态和对应语音播报的状态封装在一起
     */
    @Setter
    @Getter
    private int statusAboutVoice;

    /*货品类型*/
    @Setter
    @Getter
    private int transportType;

    @Setter
    @Getter
    private String cargoName;

    /**
     * 订单的发布方式
     */
    @Setter
    @Getter
    private int publishMode;

    /**
     * 订单的发货时间类型
     */
    @Setter
    @Getter
    private int deliveryTimeType;

    /**
     * 发货时间
     */
    @Setter
    @Getter
    private int deliveryTime;

    /**
     * Compared with List.equals, which is order-sensitive: lists [a, b] and [b, a] make two
     * otherwise identical orders unequal. The same holds for addressList.
     */
    @Setter
    @Getter
    private List<String> couponIdList;

    @Setter
    @Getter
    private int couponPrice;

    /**
     * Lombok compares doubles with Double.compare, so NaN equals NaN but 0.0 and -0.0 differ. The
     * same applies to volume and the driver's float score.
     */
    @Setter
    @Getter
    private double weight;

    @Setter
    @Getter
    private double volume;

    /**
     * Included in equals/hashCode, so orders match only if their drivers match field by field. A
     * null driver matches only another null.
     */
    @Setter
    @Getter
    private DriverModel driver;

    /**
     * 是否已读
     */
    @Setter
    @Getter
    private boolean readed;

    /**
     * 是否已有接单司机和货车信息
     */
    @Setter
    @Getter
    private boolean contacted;

    /**
     * 是否需要回单
     */
    @Setter
    @Getter
    private boolean needReceipt;

    /**
     * 订单是否签收
     */
    @Setter
    @Getter
    private boolean finished;

    @Setter
    @Getter
    private int orderSubstate;

    /**
     * Must itself be Serializable. Otherwise serializing an order whose driver is set would throw
     * NotSerializableException.
     */
    @ToString
    @EqualsAndHashCode
    public static class DriverModel implements Serializable {

        /**
         * Fixed for the same reason as the outer class's serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 司机 ID
         */
        @Setter
        @Getter
        private String uid;

        /**
         * 车牌
         */
        @Setter
        @Getter
        private String carNumber;

        /**
         * 接单司机的服务分
         */
        @Setter
        @Getter
        private float score;

        /**
         * 接单司机的用户名
         */
        @Setter
        @Getter
        private String username;

        /**
         * 电话号码
         */
        @Setter
        @Getter
        private String phone;

        /**
         * 司机头像地址
         */
        @Setter
        @Getter
        private String avatar;
    }

}
