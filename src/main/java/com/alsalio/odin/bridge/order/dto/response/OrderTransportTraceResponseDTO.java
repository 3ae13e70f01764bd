/*
 * Serializable transport trace result that holds address points as one string, a driver point and
 * a string timeline, with accessors from Lombok @Data.
 */
package com.alsalio.odin.bridge.order.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderTransportTraceResponseDTO implements Serializable{
	private static final long serialVersionUID = 1L;

	//（地址点Geohash）
	private String addressPoints; 
	
	//（司机点围栏）
	private String drvierPoint;
	
	//（司机待接单Timeline）
	private List<String> lineList;
	
}
