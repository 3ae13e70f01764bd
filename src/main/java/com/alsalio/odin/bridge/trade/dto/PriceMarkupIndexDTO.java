/*
 * Holds a price markup amount, its source code and created and updated timestamps as serializable
 * int fields.
 */
package com.alsalio.odin.bridge.trade.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class PriceMarkupIndexDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	/**  加价金额 */
	private int amount;
	/** 广告来源 */
	private int source;
	/** 创建时间戳 */
	private int created;
	/** 更新时间戳 */
	private int updated;

}
