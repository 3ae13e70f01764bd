/*
 * Serializable Lombok request carrying an order ID and an order number, both as strings, plus the
 * long-distance flag.
 */
package com.alsalio.odin.bridge.order.dto.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyOrderViewRequestDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderId;// 订单ID
	private String orderNumber;// 订单号
	private boolean longDistance;// 是否长租用户查询
}
