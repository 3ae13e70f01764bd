/*
 * Serializable Lombok request pairing an operator ID with an order ID, both held as strings.
 */
package com.alsalio.odin.bridge.order.dto.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyTmsOrderRequestDTO implements Serializable {
	private String operatorId;
	private String orderId;
}
