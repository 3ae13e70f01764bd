/*
 * Carries an order's original price, actually paid price and discount amount as serializable
 * integer fields, with accessors generated by Lombok.
 */
package com.alsalio.odin.bridge.trade.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderMoneyDetailDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	/*原价*/
	private int originalPrice;
	/*实际支付价*/
	private int actualPrice;
	/*优惠金额*/
	private int couponPrice;
}
