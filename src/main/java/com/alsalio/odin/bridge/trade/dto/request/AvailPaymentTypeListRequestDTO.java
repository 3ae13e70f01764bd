/*
 * Request that carries a carrier uid, an order type and four int amounts (freight, freight paid on
 * arrival, money collected on signing, coupon) for asking which payment types are available.
 */
package com.alsalio.odin.bridge.trade.dto.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 可用的支付方式列表
 */
@Data
public class AvailPaymentTypeListRequestDTO implements Serializable{

    /**
     * A fixed serialVersionUID means Java serialization does not compute one from the class shape,
     * so stored instances stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 车主uid
     */
    private String carrierUid;

    /**
     * 运费金额
     */
    private int transportPrice;

    /**
     * 到付金额
     */
    private int  collectTransportPrice;

    /**
     * 签收款
     */
    private int collectMoney;

    /**
     * 代金券金额
     */
    private int couponAmount;

    /**
     * 订单类型
     */
    private String orderType;
}
