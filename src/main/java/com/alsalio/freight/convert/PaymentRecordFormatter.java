/*
 * Formats each price markup DTO as one display line: creation time, payment source label, then a
 * fullwidth yen sign and the amount. Null or empty input returns an empty list, not null.
 */
package com.alsalio.freight.convert;

import com.alsalio.android.user.util.DateUtil;
import com.alsalio.odin.bridge.trade.dto.PriceMarkupIndexDTO;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordFormatter {

	public static List<String> toPaymentRecords(Object entity) {
		
		List<String> paymentRecords = new ArrayList<String>();
		
		@SuppressWarnings("unchecked")
		List<PriceMarkupIndexDTO> priceMarkups = (List<PriceMarkupIndexDTO>) entity;
		
		if(priceMarkups != null && priceMarkups.size() != 0) {
			
			for(int i = 0, size = priceMarkups.size(); i < size; i++) {
				
				PriceMarkupIndexDTO priceMarkupIndexDTO = priceMarkups.get(i);
				
				StringBuilder item = new StringBuilder();
				
				// created is in seconds, so it is scaled to milliseconds before formatting.
				item.append(DateUtil.formatMillis(priceMarkupIndexDTO.getCreated() * 1000L, "yyyy-MM-dd HH:mm"));
				
				// Sources other than 0, 1 and 2 add no label, so the yen sign follows the time
				// directly with no space.
				if(priceMarkupIndexDTO.getSource() == 2) {
					item.append(" 快花支付 ");
				} else if(priceMarkupIndexDTO.getSource() == 1) {
					item.append(" 账期支付 ");
				} else if(priceMarkupIndexDTO.getSource() == 0) {
					item.append(" 余额支付 ");
				}
				
				item.append("\uFFE5").append(priceMarkupIndexDTO.getAmount());
				
				paymentRecords.add(item.toString());
			}
		}
		
		return paymentRecords;
	}
}
