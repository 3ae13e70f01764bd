/*
 * Serializable request carrying a status filter, long-distance flag, special line ID and page and
 * size values for an order list.
 */
package com.alsalio.odin.bridge.order.dto.request;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString.
 */
@Data
public class MyOrderListRequestDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private int status;// 状态筛选
	private boolean longDistance;// 是否长租用户查询
	private String specialLineId;// 专线ID
	private int page;
	private int size;
}
