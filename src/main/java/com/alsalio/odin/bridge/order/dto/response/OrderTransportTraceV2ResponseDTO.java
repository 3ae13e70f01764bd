/*
 * Same fields as OrderTransportTraceResponseDTO, except that addressPoints is a list of untyped
 * maps rather than a single string.
 */
package com.alsalio.odin.bridge.order.dto.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class OrderTransportTraceV2ResponseDTO implements Serializable{
	private static final long serialVersionUID = 1L;

	//（地址点Geohash,活动ID）
	private List<Map<String,Object>> addressPoints;
	
	//（司机点围栏）
	private String drvierPoint;
	
	//（司机待接单Timeline）
	private List<String> lineList;
	
}
