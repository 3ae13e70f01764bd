/*
 * Builds a KHY-type list row from a SpecialLineExtraDTO. The source and target cities are copied,
 * each price entry becomes a PriceBean in a non-long-distance PriceTypeEntity, and the row's price
 * is taken from the entries as they are copied.
 */
package com.alsalio.normandie.entity;

import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineExtraDTO;
import com.alsalio.odin.bridge.order.dto.response.OrderAnalyzeResponseDTO;

import java.util.ArrayList;

public class InterCityLineKHYEntity extends BaseInterCityLineEntity {
	public String sourceCityName;
	public String targetCityName;
	public int price;
	public PriceTypeEntity mPriceList;
	
	
	public static InterCityLineKHYEntity parseToKHYSpecial(SpecialLineExtraDTO extraDTO){
		InterCityLineKHYEntity entity = new InterCityLineKHYEntity();
		entity.sourceCityName = extraDTO.getSourceCity();
		entity.targetCityName = extraDTO.getTargetCity();
		entity.soureType = KHY;
		entity.mPriceList = new PriceTypeEntity();
		entity.mPriceList.longDistance = false;
		
		// getPriceList must not be null, since its size is read directly.
		int len = extraDTO.getPriceList().size();
		entity.mPriceList.priceBeanList = new ArrayList<PriceTypeEntity.PriceBean>();
		for(int i=0 ;i<len;i++){
			OrderAnalyzeResponseDTO.PriceEntity priceEntity = extraDTO.getPriceList().get(i);
			PriceTypeEntity.PriceBean bean = new PriceTypeEntity.PriceBean();
			bean.payType = priceEntity.getPayType();
			bean.priceAdditional = priceEntity.getPriceAdditional();
			bean.priceBasic =  priceEntity.getPriceBasic();
			bean.pricePublicKey = priceEntity.getPricePublicKey();
			bean.priceTotal = priceEntity.getPriceTotal();
			bean.publishMode = priceEntity.getPublishMode();
			entity.mPriceList.priceBeanList.add(bean);
			// price takes the total of an entry with payType 1, and if several match, the last one
			// wins; entries with payTypes [2,1] and totals [500,300] give 300, and with no match
			// price stays 0.
			if(priceEntity.getPayType() == 1){
				entity.price = priceEntity.getPriceTotal();
			}
		}
		
		return entity;
		
	}
}
