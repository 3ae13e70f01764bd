/*
 * Holds one account ledger entry as plain data with no logic: an in/out type flag, the amount and
 * remaining balance in fen as int, a status flag, and int created and updated times.
 */
package com.alsalio.odin.bridge.trade.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two
 * entries with the same field values compare equal.
 */
@Data
public class ExpensesIndexDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	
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
    private int currentAmount;

    /**
     * 剩余金额(单位：分)
     */
    private int surplusAmount;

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
     * 账号
     */
    private String account;
    
    /**
     * 创建时间
     */
    private int created;
    
    /**
     * 更新时间
     */
    private int updated;
}
