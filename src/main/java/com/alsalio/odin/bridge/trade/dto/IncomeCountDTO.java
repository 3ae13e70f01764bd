/*
 * Holds income totals for one account: online and offline payment sums in fen, plus an order
 * count.
 */
package com.alsalio.odin.bridge.trade.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class IncomeCountDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 账号
     */
    private String uid;

    /**
     * 在线支付收入金额
     * 0: 网银  1: 线下支付宝
     */
    private int onlineAmountTotal;

    /**
     * 线下支付收入金额
     * 0:线下零担汇票, 1:线下零担现金, 2: 线下运费交款单
     */
    private int offlineAmountTotal;

    /**
     * 订单总量
     */
    private int orderTotal;
}
