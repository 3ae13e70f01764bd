/*
 * Pairs a source and target city with a price list whose entries reuse the price type nested in
 * the order analysis response.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import com.alsalio.odin.bridge.order.dto.response.OrderAnalyzeResponseDTO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SpecialLineExtraDTO implements Serializable {
	private String sourceCity;
	private String targetCity;
	private List<OrderAnalyzeResponseDTO.PriceEntity> priceList;
}
