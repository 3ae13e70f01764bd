package com.alsalio.odin.bridge.trade.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * @ClassName: WithdrawIndexDTO
 * @Description: 提现索引DTO
 * 
 */
@Data
public class WithdrawIndexDTO implements Serializable {
	/**
	 * Money fields are int, so values beyond the 32-bit range cannot be held. Timestamps are also
	 * int, including the expected arrival time.
	 */
	private static final long serialVersionUID = 1L;

	/** WithdrawIndexEntity id */
	private int id;
	/** 订单号 */
	private String orderNumber;
	/** 流水号 */
	private String tradeId;
	/** 当前资金变化操作类型 */
	private int currentAmountType;
	/** 当前资金变化金额 */
	private int amount;
	/** 实际到账 */
	private int currentAmount;
	/** 账户剩余金额 */
	private int surplusAmount;
	/** 银行名称 */
	private String bankName;
	/** 提现类型 */
	private String title;
	/** 提现描述 */
	private String description;
	/** 状态 */
	private int status;
	/** 来源 */
	private int source;
	/** 银行卡号 */
	private String account;
	/** 添加时间 时间戳 */
	private int created;
	/** 更新时间 时间戳 */
	private int updated;
	/** 提现预计到账时间 */
	private int expectedArrivalTime;

}
