/*
 * Holds one special line's contact, pickup and delivery pricing and ranges, and cash-on-delivery
 * and collection-fee settings as a serializable request; Lombok @Data generates its accessors,
 * equals, hashCode and toString, and isCollectMoney starts true while other flags start false.
 */
package com.alsalio.odin.bridge.dedicated.dto.request;

import lombok.Data;

import java.io.Serializable;

/**
 * For the primitive boolean isCollectMoney, Lombok drops the is prefix, so its accessors are
 * isCollectMoney() and setCollectMoney().
 */
@Data
public class SpecialLineConfigRequestDTO implements Serializable {

    /**
     * Changing this fixed value makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 联系人
     */
    private String contactName;

    /**
     * 联系电话1
     */
    private String phoneNumber1;

    /**
     * 联系电话2
     */
    private String phoneNumber2;

    /**
     * 揽货价
     */
    private int takePrice;

    /**
     * 送货价
     */
    private int givePrice;

    /**
     * 揽货范围
     */
    private int takeRange;

    /**
     * 免费送货范围
     */
    private int giveRange;

    /**
     * 【专线上下行信息更新】 计价方式
     */
    private int calculatePriceType;

    /**
     * 【专线上下行信息更新】 是否允许到付
     */
    private boolean isCollectMoney = true;

    /**
     * 【专线上下行信息更新】 单票到付限额
     */
    private int collectMoneyMaxValue;

    /**
     * 【专线上下行信息更新】 是否支持账期
     */
    private boolean supportCreditTerm;

    /**
     * 【专线上下行信息更新】 是否允许代收货款
     */
    private int supportCollectService;

    /**
     * 【专线上下行信息更新】 收款手续费比率
     */
    private double collectServiceRate;

    /**
     * 【专线上下行信息更新】 最小收款手续费
     */
    private int minCollectServiceTip;

    /**
     * 【专线上下行信息更新】 最大收款手续费
     */
    private int maxCollectServiceTip;

}
