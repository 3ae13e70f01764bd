/*
 * Builds the next page of inter-city carrier entries from a result map, reading the price list,
 * special lines, yellow pages and the source and target cities by key. Entries are appended in a
 * fixed order: a quick-freight price entry, then parsed special lines, then one advertisement per
 * yellow page. An empty current list marks the first page, which changes the parse flags and
 * decides whether an end-of-list text is added.
 */
package com.alsalio.normandie.utils;

import com.alsalio.normandie.entity.BaseInterCityLineEntity;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.entity.InterCityLineKHYEntity;
import com.alsalio.normandie.entity.LongHoalAdvEntity;
import com.alsalio.odin.bridge.dedicated.dto.YellowPagesIndexDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineExtraDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 根据HashMap<String, Object> 构造跨城线路列表
 * 
 */
public class InterCityListBuilder{

	/**
	 * curSourceList must be non-null whenever result is, and each value must have its cast type or
	 * a ClassCastException is thrown.
	 */
	public static List<BaseInterCityLineEntity> buildLineList(HashMap<String, Object> result, List<BaseInterCityLineEntity> curSourceList) {
		if (result == null) {
			return new ArrayList<BaseInterCityLineEntity>();
		} else {
			// 当前列表长度
			int curLen = curSourceList.size();
			List<BaseInterCityLineEntity> lineList = new ArrayList<BaseInterCityLineEntity>();
			SpecialLineExtraDTO priceListInfo = (SpecialLineExtraDTO) result.get("priceList");
			List specialLineList = (List) result.get("specialLine");
			List<YellowPagesIndexDTO> yellowPageList = (List<YellowPagesIndexDTO>) result.get("yellowPages");
			String srcCity = (String) result.get("sourceCity");
			String destCity = (String) result.get("targetCity");
			if (priceListInfo != null) {
				// 是快货运
				lineList.add(InterCityLineKHYEntity.parseToKHYSpecial(priceListInfo));
				if (specialLineList != null && specialLineList.size() != 0) {
					// 如果有专线信息
					if (curLen == 0){
						// The flag is true only on a first page that also carries a price entry;
						// every other call passes false.
						List<InterCityLineEntity> temLs = InterCityLineEntity.parseInterCityLineEntityList(specialLineList, true,
								srcCity, destCity);
						lineList.addAll(temLs);
					}
					else{
						List<InterCityLineEntity> temLs = InterCityLineEntity.parseInterCityLineEntityList(specialLineList, false,
								srcCity, destCity);
						lineList.addAll(temLs);
					}
						
				}
			} else {
				// 不是快货运
				if (specialLineList != null && specialLineList.size() != 0) {
					List<InterCityLineEntity> temLs = InterCityLineEntity.parseInterCityLineEntityList(specialLineList, false,
							srcCity, destCity);
					lineList.addAll(temLs);
				}
			}
			if (yellowPageList != null && yellowPageList.size() > 0) {
				// 如果存在黄页信息
				for (int i = 0; i < yellowPageList.size(); i++) {
					YellowPagesIndexDTO item = yellowPageList.get(i);
					// The first yellow page gets the true flag on a first page, or when the last
					// existing entry has soureType 2; all others get false.
					if (curLen == 0 && i == 0) {
						LongHoalAdvEntity temA = LongHoalAdvEntity.parseToLongHoalAdvSingle(item, true);
						lineList.add(temA);
					} else if (curLen != 0
							&& curSourceList.get(curLen - 1).soureType == 2 && i == 0) {
						LongHoalAdvEntity temA = LongHoalAdvEntity.parseToLongHoalAdvSingle(item, true);
						lineList.add(temA);
					} else {
						LongHoalAdvEntity temA = LongHoalAdvEntity.parseToLongHoalAdvSingle(item, false);
						lineList.add(temA);
					}
				}
			}
			// Fewer than 10 entries on the first page means no further pages, so the last entry
			// gets the no-more-carriers text; a price entry, 3 lines and 2 yellow pages make 6
			// entries, and the last advertisement gets it.
			if (curLen == 0
					&& lineList.size() < 10 && lineList.size() > 0) {
				// 如果获取信息不足一页
				BaseInterCityLineEntity last = lineList.get(lineList.size() - 1);
				last.bottomText = "没有更多承运商了";
			}
			return lineList;
		}
	}

}
