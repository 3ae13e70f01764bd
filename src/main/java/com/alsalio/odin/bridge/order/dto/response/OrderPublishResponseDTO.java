/*
 * Serializable result of publishing an order; Lombok @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.alsalio.odin.bridge.order.dto.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderPublishResponseDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String orderId;
	private String orderNumber;
	private int createdTime;
	private int publishTime;
}
