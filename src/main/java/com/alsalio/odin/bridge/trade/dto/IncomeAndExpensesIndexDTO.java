/*
 * Carries one income or expense entry for display, with the entry's order nested inside. It keeps
 * both the occurrence amount and the frozen-and-available amount, and adds bank name, source,
 * frozen-from marker and expected arrival time.
 */
package com.alsalio.odin.bridge.trade.dto;

import com.alsalio.odin.bridge.order.dto.MyOrderIndexDTO;

import java.io.Serializable;

import lombok.Data;

/**
 * The generated equals and hashCode include the nested order, so they depend on that class's own
 * equals and hashCode.
 */
@Data
public class IncomeAndExpensesIndexDTO implements Serializable {
	/**
	 * When order is non-null, its class must also be Serializable, or Java serialization of this
	 * object fails.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 订单信息
	 */
	private MyOrderIndexDTO order;

    /**
     * 主键
     */
    private int id;

    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * 业务流水号(流水号)
     */
    private String tradeId;

    /**
     * 流水类型，0入账，1出账
     */
    private int currentAmountType;

    /**
     * 发生金额(单位：分)
     */
    private int amount;

    /**
     * 冻结且可用金额(单位：分)
     */
    private int currentAmount;

    /**
     * 剩余金额(单位：分)
     */
    private int surplusAmount;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 流水标题
     */
    private String title;

    /**
     * 流水描述
     */
    private String description;

    /**
     * 流水状态：0待确认，1已确认
     */
    private int status;

    /**
     * 来源 0651, 9999app
     */
    private int source;

    /**
     * 冻结来源
     */
    private int frozenFrom;

    /**
     * 账号
     */
    private String account;
    
    /**
     * 流水创建时间
     */
    private int created;

    /**
     * 流水修改时间
     */
    private int updated;

    /**
     * 期望到账时间
     */
    private int expectedArrivalTime;
}
