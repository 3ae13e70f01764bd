/*
 * Turns an order-state push into local order updates, saved message text and a delayed
 * notification. run reads "state": 3000 and 3001 are wait-time notices, 10000 only reads a count,
 * and every other value goes to handleOrderEvent. Both paths look the order up locally and, when
 * it is absent, ask the order module to load it with a callback that re-enters showWaitTime or
 * applyOrderState. Notices reach the host by writing host.notification and host.enabled and then
 * posting message 2 to host.handler, so both fields must be set before the post.
 */
package com.alsalio.freight.message;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.user.evnet.OrderEvent;
import com.alsalio.android.user.util.LinkFormatter;
import com.alsalio.android.user.util.Logger;
import com.alsalio.freight.KDApplication;
import com.alsalio.freight.R;
import com.alsalio.freight.orderreceive.ReceiveOrderManager;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.utils.OrderUtils;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单状态处理类<br/>
 * 如果本地已经存在有对应的订单,则直接对该订单进行相应的判断处理
 * 
 * 如果处理这条信息,而本地又没有对应的订单内容,则去拉取服务器的订单来进行处理
 * 
 * 包括对状态的处理,以及对更新时间的处理:只有更新时间较新的消息才会写入本地订单.
 */
class OrderStateHandler extends com.alsalio.android.user.task.MessageTask<KDMessage> {

	/**
	 * Read only for hasNotify, which sets host.enabled for each notification built here.
	 */
	final KDMessage message;

	final OrderNotifier host;

	OrderStateHandler(OrderNotifier host, KDMessage message,KDMessage m) {
		super(message);
		this.host = host;
		this.message = m;
	}

	@Override
	public void run() {
		int state = 0;
		// Any exception, such as a missing "state", "orderid" or "updated" key, is printed and the
		// rest of the push is skipped.
		try {
			Log.d("OrderStateMessage", data.body);
			state = data.getInt("state");
			switch (state) {
				case 3000:
				case 3001:
					loadWaitTime(state);
					break;

				case 10000:
					if (data.has("numNewOrders")) {
						data.optInt("numNewOrders");
					}
					break;

				// Every other state, including 10001, 10002, 10006 and 11000, takes the generic
				// order path.
				default:
					handleOrderEvent(state);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void loadWaitTime(final int state) throws JSONException {
		// Here the order id sits inside waitTimeInfo; if either is missing this throws and run
		// drops the push.
		final String id = data.getJSONObject("waitTimeInfo").getString("orderid");
		OrderEntity entity = OrderUtils.toOrderEntity(OrderBiz.getInstance().getOrder(id));
		// Without a local copy, the callback shows the notice once the order is fetched; if that
		// load fails, no notice appears.
		if (entity == null) {
			BizManager.getInstance().getOrderModule().loadOrder(id, new OrderStateCallback(this, state));
		} else {
			showWaitTime(state, entity);
		}
	}

	/**
	 * Only states 3000 and 3001 build text; driver name and car number fall back to "" when the
	 * order has no driver or the field is empty.
	 */
	final void showWaitTime(int state, OrderEntity instance) {
		String carNumber = "";
		String driverName = "";
		DriverEntity driver = instance.getDriverEntity();
		if (driver != null) {
			if (!StringUtil.isEmpty(driver.getDriverName())) {
				driverName = driver.getDriverName();
			}
			if (!StringUtil.isEmpty(driver.getCarNumber())) {
				carNumber = driver.getCarNumber();
			}
		}
		String content = "";
		if (state == 3000) {
			content = String.format(host.context.getString(R.string.START_WAIT_TIME),
							LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
							carNumber, driverName);
			host.notification = host.buildNotification(host.createOrderIntent(instance.getOrderid()),
							257, "订单等待", "开始计时");
			host.enabled = message.hasNotify;
			Message msg = new Message();
			msg.what = 2;
			// Removing a pending message 2 before posting coalesces bursts: two pushes 1 s apart
			// yield one message 2, 2 s after the second, carrying the notification written last.
			host.handler.removeMessages(2);
			host.handler.sendMessageDelayed(msg, 2000);
		} else if (state == 3001) {
			content = String.format(host.context.getString(R.string.STOP_WAIT_TIME),
							LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
							carNumber, driverName, LinkFormatter.buildPhoneLink(host.context.getString(R.string.CUSTOMER_SERVICE_PHONE)));
			host.notification = host.buildNotification(host.createOrderIntent(instance.getOrderid()),
							257, "订单等待", "结束计时");
			host.enabled = message.hasNotify;
			Message msg = new Message();
			msg.what = 2;
			host.handler.removeMessages(2);
			host.handler.sendMessageDelayed(msg, 2000);
		}
		if (!StringUtil.isEmpty(content)) {
			BizManager.getInstance().getMessageBiz().saveMessage(content, 0, instance.getOrderNumber());
		}
	}

	private void handleOrderEvent(final int state) throws JSONException {
		// For these states the id and timestamp sit at the top level of the push.
		int updated = data.getInt("updated");
		String orderId = data.getString("orderid");
		long messageId = data.messageId;
		OrderModel instance = OrderBiz.getInstance().getOrder(orderId);
		// Otherwise the callback keeps state, updated, id and messageId and calls applyOrderState
		// after the load, so nothing is applied if the load fails.
		if (instance != null) {
			applyOrderState(state, updated, orderId, messageId, instance);
		} else {
			BizManager.getInstance().getOrderModule().loadOrder(orderId, new OrderUpdateCallback(this, state, updated, orderId, messageId));
		}

		// These actions follow the lookup or load call whether or not the order was found locally;
		// 10002 and 10006 post action 128, and 11000 posts 16384 and removes the pending order.
		if (state == 10001) {
			ReceiveOrderManager.getInstance().receiveOrder(orderId);
		} else if (state == 10002 || state == 10006) {
			OrderEvent event = new OrderEvent();
			event.setOrderId(orderId);
			event.setAction(128);
			((KDApplication) host.context).postEvent(event);
		} else if (state == 11000) {
			OrderEvent event = new OrderEvent();
			event.setOrderId(orderId);
			event.setAction(16384);
			((KDApplication) host.context).postEvent(event);
			ReceiveOrderManager.getInstance().removePendingOrder(orderId);
		}
	}

	/**
	 * 按推送的状态更新本地订单,并发出通知和广播
	 */
	final void applyOrderState(int state, int updated, String orderId, long messageId, OrderModel instance) throws JSONException {
		// content stays null for states without a case and for a 40 lacking price or amount; then
		// no notification is built and no text saved.
		String content = null;
		int newState;
		switch (state) {
			case 0: {
				newState = 0;
				content = "订单过期已被系统撤销";
				break;
			}

			case 1: {
				newState = 1;
				content = "已下单";
				if (data.has("driver")) {
					JSONObject jobj = data.getJSONObject("driver");
					instance.setDriver(jobj.toString());
				}
				// State 1 posts action 32 whether or not a driver came with the push; state 2
				// posts action 256 only when it did.
				OrderEvent event = new OrderEvent();
				event.setOrderId(orderId);
				event.setAction(32);
				((KDApplication) host.context).postEvent(event);
				break;
			}

			case 2: {
				content = "司机已接单";
				newState = 2;
				if (data.has("driver")) {
					JSONObject jobj = data.getJSONObject("driver");
					instance.setDriver(jobj.toString());
					OrderEvent event = new OrderEvent();
					event.setOrderId(orderId);
					event.setAction(256);
					((KDApplication) host.context).postEvent(event);
				}
				break;
			}

			case 3: {
				newState = 3;
				content = "已装货";
				break;
			}

			case 4: {
				newState = 4;
				content = "已签收";
				break;
			}

			case 60: {
				newState = 2;
				content = "撤销装货";
				break;
			}

			// 30 always clears the driver; deliveryTime 100 with updated 150 gives state 0, while
			// deliveryTime 200 gives 1.
			case 30: {
				instance.setDriver(null);
				if (instance.getDeliveryTime() < updated) {
					newState = 0;
					content = "司机已被撤销";
				} else {
					newState = 1;
					content = "司机已被撤销";
				}
				break;
			}

			case 40: {
				if (data.has("price") && data.has("amount")) {
					instance.setPrice(data.getLong("price"));
					content = "运费已追加";
				}
				newState = instance.getState();
				break;
			}

			case 1000:
				newState = state;
				content = "等待司机接单";
				break;

			case 1001:
				newState = instance.getState();
				if (data.has("addressList")) {
					instance.setAddressList(data.getString("addressList"));
				}

				if (data.has("contactList")) {
					instance.setContactList(data.getString("contactList"));
				}

				instance.setOrderSubstate(1001);
				content = "司机已经完善信息,若无异议请付款";
				break;

			default:
				newState = state;
				break;
		}
		// Only a strictly newer timestamp is saved: local 500 and push 500 saves nothing. Changes
		// made above, such as a cleared driver, remain on this in-memory instance for
		// buildStateText.
		if (updated > instance.getUpdated()) {
			instance.setState(newState);
			instance.setUpdated(updated);
			OrderBiz.getInstance().saveOrder(instance);
		}

		if (content != null) {
			// For state 30, buildStateText compares delivery time with instance.getUpdated(),
			// which equals the push's value only if the save above happened.
			buildStateText(state, messageId, instance);
			host.notification = host.buildNotification(host.createOrderIntent(orderId),
							256, content, "订单状态改变");
			host.enabled = message.hasNotify;
			Message msg = new Message();
			msg.what = 2;
			host.handler.removeMessages(2);
			host.handler.sendMessageDelayed(msg, 2000);
		}
		((KDApplication) host.context).getEventCenter().dispatch(2, orderId, state);//状态发生变化
		// The dispatch above and this broadcast run for every state, even when the push was older
		// and nothing was saved.
		Intent intent = new Intent("com.alsalio.android.ORDERDETAILSTATECHANGE");
		intent.putExtra("change", true);
		((KDApplication) host.context).getEventCenter().sendBroadcast(intent);
		Log.i("LGC", "发送广播了~~~");
	}

	/**
	 * Only states 0, 30, 2, 40, 4, 60 and 1001 get a template; others leave content empty and
	 * nothing is saved.
	 */
	private void buildStateText(int state, long messageId, OrderModel instance) {
		String content = "";
		switch (state) {
			case 0: {
				content = String.format(host.context.getString(R.string.ORDER_REPEAL),
								LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
								LinkFormatter.buildPhoneLink(host.context.getString(R.string.CUSTOMER_SERVICE_PHONE)));
				break;
			}

			case 30: {
				if (instance.getDeliveryTime() < instance.getUpdated()) {
					content = String.format(host.context.getString(R.string.ORDER_CLOSE),
									LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
									LinkFormatter.buildPhoneLink(host.context.getString(R.string.CUSTOMER_SERVICE_PHONE)));
				} else {
					content = String.format(host.context.getString(R.string.ORDER_ROLLBACK),
									LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
									LinkFormatter.buildPhoneLink(host.context.getString(R.string.CUSTOMER_SERVICE_PHONE)));
				}
				break;
			}

			case 2: {
				try {
					// The driver comes from the JSON stored on the order; any failure parsing or
					// reading it is logged and leaves content empty, so nothing is saved.
					DriverEntity driver = JsonUtil.fromJson(instance.getDriver(), DriverEntity.class);
					String driverName = "";
					if (!StringUtil.isEmpty(driver.getDriverName())) {
						driverName = driver.getDriverName();
					}
					content = String.format(host.context.getString(R.string.ORDER_RECEIVED),
									LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
									driver.getCarNumber() == null ? "" : driver.getCarNumber(), driverName,
									LinkFormatter.buildPhoneLink(driver.getPhoneNumber() == null ? "" : driver.getPhoneNumber()));
				} catch (Exception e) {
					e.printStackTrace();
					Logger.getInstance().error(OrderNotifier.TAG, e.getMessage());
				}
				break;
			}

			case 40: {
				int amount = data.optInt("amount");
				content = String.format(host.context.getString(R.string.ORDER_ADDAMOUNT),
								LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()), amount);
				break;
			}

			case 4: {
				content = String.format(host.context.getString(R.string.ORDER_SIGNED),
								LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
								LinkFormatter.buildPhoneLink(host.context.getString(R.string.CUSTOMER_SERVICE_PHONE)));
				break;
			}

			case 60: {
				content = String.format(host.context.getString(R.string.ORDER_REPEAL_DELIVERY),
								LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()),
								LinkFormatter.buildPhoneLink(host.context.getString(R.string.CUSTOMER_SERVICE_PHONE)));
				break;
			}

			case 1001: {
				try {
					// Only the driver's name and car number fill this template; a failure here is
					// handled as in state 2.
					DriverEntity driver = JsonUtil.fromJson(instance.getDriver(), DriverEntity.class);
					String driverId = driver.getDriverName();
					if (StringUtil.isEmpty(driverId)) {
						driverId = driver.getDriverName();
					}
					String value = "";
					if (!StringUtil.isEmpty(driverId)) {
						value = driverId;
					}
					content = String.format(host.context.getString(R.string.ORDER_RESTORE),
									LinkFormatter.buildOrderLink(instance.getOrderid(), instance.getOrderNumber()), value,
									driver.getCarNumber() == null ? "" : driver.getCarNumber(),
									LinkFormatter.buildPhoneLink(host.context.getString(R.string.CUSTOMER_SERVICE_PHONE)));
				} catch (Exception e) {
					e.printStackTrace();
					Logger.getInstance().error(OrderNotifier.TAG, e.getMessage());
				}
				break;
			}
		}
		if (!StringUtil.isEmpty(content)) {
			BizManager.getInstance().getMessageBiz().saveMessage(content, 0, instance.getOrderNumber());
		}
	}
}
