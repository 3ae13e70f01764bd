/*
 * Builds a flat display list of transaction rows grouped under month headers, and appends to an
 * existing list so that later pages can continue it. On the first call, with a null list, it seeds
 * a header for the current month. Each DTO then becomes a money row, and a new month header goes
 * in front of it whenever its month differs from the month of the last element already in the
 * list. A month that shows up again after a different month gets a second header, so the grouping
 * holds only when the DTOs come in time order.
 */
package com.alsalio.freight.convert;

import com.alsalio.android.user.util.DateUtil;
import com.alsalio.normandie.entity.IncomeDetailEntity;
import com.alsalio.normandie.entity.IncomeDetailMoneyEntity;
import com.alsalio.normandie.entity.IncomeDetailMonthEntity;
import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IncomeDetailBuilder {

	/**
	 * 交易流水明细构造完整的集合列表
	 */
	public static List<IncomeDetailEntity> buildIncomeDetails(
			List<IncomeDetailEntity> entities,Object entity) {
		
		// A null entity gives no rows, so the result is only the seeded header or the list as
		// passed in. A non-null entities list is changed in place and returned.
		@SuppressWarnings("unchecked")
		List<IncomeAndExpensesIndexDTO> dtos = (List<IncomeAndExpensesIndexDTO>) entity;
		
		if(entities == null) {
			
			entities = new ArrayList<IncomeDetailEntity>();
			
			IncomeDetailMonthEntity monthEntity = new IncomeDetailMonthEntity();
			monthEntity.title = "本月";
			monthEntity.month = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMM");
			monthEntity.type = 0;
			entities.add(monthEntity);
		}
		
		int size = dtos == null ? 0 : dtos.size();
		
		// Both comparison days are computed once before the loop, so every row is judged against
		// the same clock reading.
		String nowDay = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
		// 前一天的日期，跨月时也正确
		String yesterday = DateUtil.formatMillis(System.currentTimeMillis() - 24L * 60 * 60 * 1000, "yyyyMMdd");
		
		for(int i = 0; i < size; i++) {
			
			IncomeAndExpensesIndexDTO indexDTO = dtos.get(i);
			
			IncomeDetailMoneyEntity moneyEntity = new IncomeDetailMoneyEntity();
			
			moneyEntity.createTime = indexDTO.getCreated();
			// A currentAmountType of 1 gets a minus prefix and any other value gets a plus, so an
			// amount of 50 with type 1 becomes "-50".
			moneyEntity.type = 1;
			
			// 0-增加   1-减少
			if(indexDTO.getCurrentAmountType() == 1) 
			    moneyEntity.amount = "-" + indexDTO.getAmount();
			else
			    moneyEntity.amount = "+" + indexDTO.getAmount();
			
			// 充值类型 0-余额   1-账期   2- 快花 4-冻结
			if(indexDTO.getSource() == 0) {
				// Source codes outside 0, 1, 2 and 4, such as 3, fall through to an empty label.
				moneyEntity.source = "余额";
			} else if(indexDTO.getSource() == 1) {
				moneyEntity.source = "账期";
			} else if(indexDTO.getSource() == 2) {
				moneyEntity.source = "快花";
			} else if(indexDTO.getSource() == 4) {
				moneyEntity.source = "冻结";
			} else {
				moneyEntity.source = "";
			}
			
			// created is in seconds, so it is multiplied by 1000L as a long before formatting.
			// Rows from today or yesterday show hour and minute, and older rows show the weekday
			// and month-day.
			String itemDay = DateUtil.formatMillis(indexDTO.getCreated() * 1000L, "yyyyMMdd");
			if(itemDay.equals(nowDay)) {
				moneyEntity.day = "今天";
				moneyEntity.time = DateUtil.formatMillis(indexDTO.getCreated() * 1000L, "HH:mm");
			} else if(itemDay.equals(yesterday)) {
				moneyEntity.day = "昨天";
				moneyEntity.time = DateUtil.formatMillis(indexDTO.getCreated() * 1000L, "HH:mm");
			}
			else {
				moneyEntity.day = DateUtil.getWeekDay(new Date(indexDTO.getCreated() * 1000L));
				moneyEntity.time = DateUtil.formatMillis(indexDTO.getCreated() * 1000L, "MM-dd");
			}
			
			moneyEntity.month = DateUtil.formatMillis(indexDTO.getCreated() * 1000L, "yyyyMM");
					
			if(indexDTO.getOrder() != null) {
				// A long-distance order takes its own prefix whatever its transportType. Otherwise
				// transportType 1 gets the whole-vehicle city prefix and any other value gets the
				// less-than-load city prefix.
				moneyEntity.orderId = indexDTO.getOrder().getOrderId();
				// 判断是否是长途零担以及同城零担之类
				if(indexDTO.getOrder().isLongDistance()) {
					moneyEntity.isLongHoal = true;
					moneyEntity.content = "[长途零担]" + indexDTO.getTitle() ;
				} else {
					moneyEntity.content = (indexDTO.getOrder().getTransportType() == 1 ? "[同城整车] " 
							: "[同城零担] ") + indexDTO.getTitle();
				}
			} else {
				moneyEntity.content = indexDTO.getTitle();
			}
			
			// 对日期的判断处理
			if(!entities.get(entities.size() - 1).month.equals(moneyEntity.month)) {
				
				// The last element may be a header or a row, and both carry month as yyyyMM. For
				// example, if the last element is 202403 and this row is 202402, a header titled
				// with that year and month is inserted before the row.
				IncomeDetailMonthEntity monthEntity = new IncomeDetailMonthEntity();
				
				monthEntity.title = DateUtil.formatMillis(moneyEntity.createTime * 1000L, "yyyy年MM月");
				monthEntity.month = DateUtil.formatMillis(moneyEntity.createTime * 1000L, "yyyyMM");
				monthEntity.type = 0;
				entities.add(monthEntity);
			}
			
			entities.add(moneyEntity);
		}
		
		return entities;
	}
}
