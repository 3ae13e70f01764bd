/*
 * Records one operation on a trade entry. It links the trade, bill and order identifiers to the
 * operation time, type and description, and carries the entry's title, amount in fen, a separate
 * sign string and the nested order details.
 */
package com.alsalio.odin.bridge.trade.dto;

import com.alsalio.odin.bridge.order.dto.MyOrderIndexDTO;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok supplies accessors, equals, hashCode and toString, and toString also prints the nested
 * order.
 */
@Data
public class OperationRecordDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /**
     * 主键
     */
    private int id;

    /**
     * 流水ID
     */
    private String tradeId;

    /**
     * 账单ID
     */
    private int billId;

    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * 操作时间
     */
    private int operationTime;

    /**
     * 操作类型
     */
    private String opType;

    /**
     * 操作描述
     */
    private String opDesc;

    /**
     * 流水标题
     */
    private String tradeTitle;

    /**
     * 发生金额(单位：分)
     */
    private int amount;

    /**
     * 负号
     */
    private String sign;

    /**
     * 订单详情
     */
    private MyOrderIndexDTO order;
}
