/*
 * Turns an untyped list of available payment types into one AvailPaymentEntity built from the
 * first element only, and returns null when the list is null or empty.
 */
package com.alsalio.freight.convert;

import com.alsalio.android.user.entity.AvailPaymentEntity;
import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;

import java.util.List;

public class AvailPaymentConverter {


	public static AvailPaymentEntity toAvailPayment(Object entity) {
		
		AvailPaymentEntity availPaymentEntity = new AvailPaymentEntity();
		
		// The cast is unchecked. A non-list argument throws ClassCastException here, while a wrong
		// element type fails only when dto.get(0) is assigned below.
		@SuppressWarnings("unchecked")
		List<AvailPaymentTypeDTO> dto = (List<AvailPaymentTypeDTO>) entity;
		
		if(dto != null && dto.size() != 0) {
			
			AvailPaymentTypeDTO availPaymentTypeDTO = dto.get(0);
			
			availPaymentEntity.type = availPaymentTypeDTO.getType();
			availPaymentEntity.amount = availPaymentTypeDTO.getAmount();
			availPaymentEntity.available = availPaymentTypeDTO.isAvailable();
			availPaymentEntity.reason = availPaymentTypeDTO.getReason();
			
		} else {			
			return null;
		}
		
		return availPaymentEntity;
	}
}
