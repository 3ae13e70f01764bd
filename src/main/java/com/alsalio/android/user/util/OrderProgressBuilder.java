/*
 * Turns an order into the ordered list of timeline steps shown for its progress. A creation step
 * with status 1 always comes first. The order state then decides which further steps follow, and
 * which of them is marked active with its colors and icon. After that, the optional others array
 * supplies timestamps: each entry's created time becomes the notes of the first step whose status
 * equals that entry's state. When a driver is attached, the driver's name and plate are shared by
 * all the matched-driver texts.
 */
package com.alsalio.android.user.util;

import com.alsalio.android.user.R;
import com.alsalio.android.user.entity.DriverReceiptEntity;
import com.alsalio.normandie.entity.OrderProgressEntity;
import com.alsalio.normandie.entity.order.OrderEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单流程构建用
 * 
 */
public class OrderProgressBuilder {

	public static List<OrderProgressEntity> buildProgress(OrderEntity orderEntity, JSONArray others, DriverReceiptEntity receiptEntity) {
		List<OrderProgressEntity> submits = new ArrayList<OrderProgressEntity>();

		// driver stays null when there is no driver entity, and that selects the shorter
		// matched-driver text; plate starts out empty.
		String driver = null;
		String plate = "";
		if(orderEntity.getDriverEntity() != null) {
			driver = orderEntity.getDriverEntity().getDriverName();
			plate = orderEntity.getDriverEntity().getCarNumber();
		}
		
	    
		OrderProgressEntity normal = new OrderProgressEntity();
		normal.event = "";
		// Times are in seconds. The cast to long happens before multiplying, so a ten-digit
		// seconds value times 1000 does not overflow int.
		normal.notes = DateUtil.formatMillis((long)orderEntity.getCreated() * 1000, "yyyy-MM-dd HH:mm"); 
		normal.status = 1;
		submits.add(normal);
		
		switch (orderEntity.getState()) {
		case 0:
			
			OrderProgressEntity receive = new OrderProgressEntity();
			// Without a receive time, this step's notes stay unset.
			if(orderEntity.getReceiveTime() != 0) receive.notes = DateUtil.formatMillis((long)orderEntity.getReceiveTime() * 1000, "yyyy-MM-dd HH:mm");
			receive.status = 2;
			if(driver != null) {
				receive.event = String.format("已为您匹配司机 %s (%s)", driver, plate);
			} else {
				receive.event = String.format("已为您匹配司机");
			}
			
			submits.add(receive);
			
			OrderProgressEntity waitReceive = new OrderProgressEntity();
			waitReceive.status = 0;
			waitReceive.event = "";
			waitReceive.active = true;
			waitReceive.mainEvent = "";
			waitReceive.mainNotes = "";
			waitReceive.fontColor = R.color.ui_gray;
            waitReceive.backgroundColor = R.color.ui_gray_light;
            waitReceive.stateImageRes = R.drawable.order_log_gray;
			submits.add(waitReceive);
			break;
		case 1:
			
			// State 1 adds only this active orange step, which shares status 1 with the creation
			// step.
			OrderProgressEntity processing = new OrderProgressEntity();
			processing.status = 1;
			processing.event = "正在匹配最优车辆...";
			processing.active = true;
			processing.mainEvent = "";
			processing.mainNotes = "正在为您匹配司机";
			processing.fontColor = R.color.ui_orange;
			processing.backgroundColor = R.color.ui_orange_light;
			processing.stateImageRes = R.drawable.order_log_orange;
			submits.add(processing);
			break;
		case 2:
			
			OrderProgressEntity waitLoad = new OrderProgressEntity();
			waitLoad.status = 2;
			if(driver != null) {
				waitLoad.event = String.format("已为您匹配司机 %s (%s)", driver, plate);
			} else {
				waitLoad.event = String.format("已为您匹配司机");
			}
			waitLoad.active = true;
			waitLoad.mainEvent = "";
			waitLoad.mainNotes = String.format("", driver, plate);
			waitLoad.fontColor = R.color.ui_green;
            waitLoad.backgroundColor = R.color.ui_green_light;
            waitLoad.stateImageRes = R.drawable.order_log_green;
			submits.add(waitLoad);
			
			break;
		case 3:
			
			// State 3 lists the matched step, a completed step and an active step, and the last
			// two both carry status 3.
			OrderProgressEntity load = new OrderProgressEntity();
			load.status = 2;
			if(driver != null) {
				load.event = String.format("已为您匹配司机 %s (%s)", driver, plate);
			} else {
				load.event = String.format("已为您匹配司机");
			}
			submits.add(load);
			
			OrderProgressEntity storing = new OrderProgressEntity();
			storing.status = 3;
			storing.event = "";
			submits.add(storing);

			OrderProgressEntity waitInStore = new OrderProgressEntity();
			waitInStore.status = 3;
			waitInStore.event = String.format("", driver, plate);
			waitInStore.active = true;
			waitInStore.mainEvent = "";
			waitInStore.mainNotes = String.format("司机%s已装货，正火速赶往卸货地", driver);
			waitInStore.fontColor = R.color.ui_green;
            waitInStore.backgroundColor = R.color.ui_green_light;
            waitInStore.stateImageRes = R.drawable.order_log_green;
			submits.add(waitInStore);
			
			break;
		case 4:
			
			OrderProgressEntity inStore = new OrderProgressEntity();
			inStore.status = 2;
			if(driver != null) {
				inStore.event = String.format("已为您匹配司机 %s (%s)", driver, plate);
			} else {
				inStore.event = String.format("已为您匹配司机");
			}
			submits.add(inStore);
			
			OrderProgressEntity loadSuccessed = new OrderProgressEntity();
			loadSuccessed.status = 3;
			loadSuccessed.event = "";
			submits.add(loadSuccessed);
			
			// A positive finished flag picks the gray completion step; otherwise the red
			// signed-for step, which waits on the returned receipt, is shown.
			if(orderEntity.getIsFinished() > 0) {
				OrderProgressEntity finished = new OrderProgressEntity();
				finished.status = 4;
				finished.event = "货单完成，感谢您使用示例物流";
				finished.active = true;
				finished.mainEvent = "";
				finished.mainNotes = "运输完成，给司机一个好评吧";
				finished.fontColor =  R.color.ui_gray;
	            finished.backgroundColor =  R.color.ui_gray_light;
	            finished.stateImageRes =  R.drawable.order_log_gray;
				submits.add(finished);
			} else {
				OrderProgressEntity signe = new OrderProgressEntity();
				signe.status = 4;
				signe.event = "签收成功，司机正在递送回单的路上";
				signe.active = true;
	            signe.mainEvent = "";
	            signe.mainNotes = "签收成功，司机正在递送回单的路上";
				signe.fontColor = R.color.ui_tomato;
	            signe.backgroundColor = R.color.ui_red_light;
	            signe.stateImageRes = R.drawable.order_log_red;
				submits.add(signe);
			}
			
			break;
		// Any other state leaves just the creation step in the list.
		default:
			break;
		}
		//取时间戳，
		if (others != null) {
			for (int index = 0; index < others.length(); index++) {    
				JSONObject object = others.optJSONObject(index);
				int state = object.optInt("state");
				int created = object.optInt("created");
				for (OrderProgressEntity entity : submits) {
					// The break after a match means only the first step with that status gets
					// stamped: for state 1 that is the creation step, and for state 3 it is the
					// completed step rather than the active one.
					if(entity.status == state) {
						// optInt gives 0 for a missing created field, and that leaves the notes of
						// every step untouched.
						if (created != 0) {
							entity.notes = DateUtil.formatMillis((long)created * 1000, "yyyy-MM-dd HH:mm"); 
							break;
						}
					}
				}
			}
		}
		return submits;
	}
}
