/*
 * Builds a yellow-pages advertisement row for the long-distance list from a YellowPagesIndexDTO,
 * marked with source type YELLOW.
 */
package com.alsalio.normandie.entity;

import com.alsalio.odin.bridge.dedicated.dto.YellowPagesIndexDTO;

import java.io.Serializable;

public class LongHoalAdvEntity extends BaseInterCityLineEntity implements Serializable {
	public String name;
	public String id;
	public String address;
	public double lng;
	public double lat;
	public String phone;
	public String intro;

	/**
	 * 解析转换至长途专线广告类
	 * 
	 * @param yellow
	 * @return
	 */
	public static LongHoalAdvEntity parseToLongHoalAdvSingle(YellowPagesIndexDTO yellow, boolean isFirst) {
		// A null yellow yields null.
		LongHoalAdvEntity entity = null;
		if (yellow != null) {
			entity = new LongHoalAdvEntity();
			entity.address = yellow.getAddress();
			entity.name = yellow.getName();
			entity.id = yellow.getYellowPagesId();
			entity.intro = yellow.getIntro();
			entity.phone = yellow.getPhone();
			// Coordinates are read from the DTO's position object.
			entity.lat = yellow.getPosition().getLat();
			entity.lng = yellow.getPosition().getLng();
			entity.soureType = YELLOW;
			// Only the row flagged as first gets the yellow-pages header text; the others keep
			// topText null.
			if(isFirst) {
				entity.topText = "专线黄页推荐";
			}
		}
		return entity;
	}
}
