/*
 * Gathers the app's order operations. Each method fills a request object from its arguments and
 * sends it by one of three paths: an HTTP post to a NetworkSwitcher service URL carrying the
 * session token; a named remote-service call run by OrderSubmitTask, BizSubmitTask or a similar
 * task; or an OkHttpRequestTask on the API URL. The answer reaches the listener or activity passed
 * in. Two methods write the local order table through OrderBiz, and cancelOrder links both sides:
 * its completion listener calls resetOrderState back when the server answers state 0.
 */
package com.alsalio.normandie.biz.order;

import android.util.Log;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.order.ComplainReceiptRoute;
import com.alsalio.android.http.order.GetOrderInfo;
import com.alsalio.android.http.order.GetOrderMatchInfo;
import com.alsalio.android.http.order.GetOrderState;
import com.alsalio.android.http.order.GetQuickModeState;
import com.alsalio.android.http.order.UpdateOrderState;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.android.user.entity.CouponEntity;
import com.alsalio.android.user.entity.InsureItem;
import com.alsalio.android.user.entity.ttms.TtmsCreateOrderEntity;
import com.alsalio.odin.bridge.dispatch.DispatchService;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BaseBiz;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.biz.task.PriceHistoryTask;
import com.alsalio.normandie.biz.order.task.OrderPublishTask;
import com.alsalio.normandie.biz.order.task.OrderRequestTask;
import com.alsalio.normandie.biz.order.task.OrderSubmitTask;
import com.alsalio.normandie.biz.order.task.PushedDriverTask;
import com.alsalio.normandie.biz.order.task.SpecialLineTask;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.network.request.rest.OrderDetailRequest;
import com.alsalio.normandie.network.tasks.order.submit.ComplaintTask;
import com.alsalio.normandie.network.tasks.order.submit.FeedbackTask;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.alsalio.normandie.network.request.CheckIsEmployee;
import com.alsalio.normandie.network.request.CreateTmsOrderRequest;
import com.alsalio.normandie.network.request.FindShipperOrderListDTO;
import com.alsalio.normandie.network.request.TTmsOrderDeleteRequest;
import com.alsalio.normandie.network.request.TTmsOrderDetailRequest;
import com.alsalio.normandie.utils.AddressConverter;
import com.alsalio.normandie.utils.OrderUtils;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.dedicated.DedicatedService;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.OrderAnalyzeRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.OrderPublishRequestDTO;
import com.alsalio.odin.bridge.order.dto.request.ReceiptRequestDTO;
import com.alsalio.odin.bridge.trade.TradeService;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManager extends BaseBiz {

	/**
	 * Taken from OrderRequestTask's shared instance when the manager is built, and handed out by
	 * getOrderHelper.
	 */
	private OrderRequestTask orderHelper = OrderRequestTask.getInstance();

	public OrderRequestTask getOrderHelper() {
		return orderHelper;
	}

	/**
	 * One LongHaulBiz per manager, created with it and kept for its lifetime.
	 */
	private final LongHaulBiz longHaulBiz = new LongHaulBiz();

	/** 长途(城际)订单 */
	public LongHaulBiz getLongHaulBiz() {
		return longHaulBiz;
	}

	/**
	 * 订单备注: the order view (OrderService.getMyOrderView by order number) as the notes of its
	 * progress steps, a JSON array string, under requestcode.
	 */
	public void requestOrderNotes(String orderNumber, int requestcode, ResponseListener<Object> listener) {
		com.alsalio.odin.bridge.order.dto.request.MyOrderViewRequestDTO dto = new com.alsalio.odin.bridge.order.dto.request.MyOrderViewRequestDTO();
		dto.setOrderNumber(orderNumber);
		// The service method is given by name, with the DTO as its only argument.
		ServiceCallTask callTask = new ServiceCallTask("getMyOrderView", OrderService.class, new Object[] { dto });
		// The caller's listener is wrapped twice, first in OrderNotesListener and then in
		// ResponseCallbackAdapter, before the submit task takes it.
		new OrderSubmitTask(callTask, new ResponseCallbackAdapter(new OrderNotesListener(listener))).submit(requestcode);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	/**
	 * 解析新下单接口，服务器返回详细内容，更新到本地数据库
	 */
	public void syncOrderModel(OrderEntity order) {
		OrderBiz biz = OrderBiz.getInstance();
		OrderModel model = biz.getOrderModel(order.getOrderid());
		// Only an order already stored locally is updated. An id with no stored model is ignored,
		// so nothing is inserted here.
		if (model != null) {
			model.setState(order.getState());
			model.setPrice(order.getPrice());
			model.setOrderSubstate(order.getOrderSubstate());
			// Address and contact lists are stored as JSON text. Fields other than these five keep
			// their stored values.
			model.setAddressList(JsonUtil.toJson(order.getAddressList()).toString());
			model.setContactList(JsonUtil.toJson(order.getContactList()).toString());
			biz.saveOrderModel(model);
		}
	}

	@Override
	public void onInit() {

	}

	/**
	 * 取消订单
	 * 
	 * @param orderid
	 *            订单号
	 */
	public void cancelOrder(String orderid, RequestListener callback) {
		Log.d("OrderModule", "cancelOrder");
		UpdateOrderState.QueryParameter parameter = new UpdateOrderState.QueryParameter();
		parameter.id = orderid;
		// State 0 is the state sent to UpdateOrderState. No reason is given, so repealNote is
		// empty.
		parameter.state = 0;
		parameter.repealNote = "";
		parameter.deviceKey = UserSession.getDeviceKey();
		BaseHttpPost httpPost = new UpdateOrderState(NetworkSwitcher.getInstance().getServiceUrl(
				"gate"));
		try {
			httpPost.setBody(parameter);
			// Timeout of 5000 ms.
			httpPost.setTimeout(5000);
			httpPost.setToken(UserSession.getToken());
			// The listener resets the stored order when the reply's state is 0, then passes the
			// reply on to callback.
			httpPost.setOnCompletedListener(new OrderCompletedListener(this,
					orderid, callback));
			httpPost.setOnExceptionListener(callback);
			httpPost.request();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 订单默认发货联系人(个人账户)
	 */
	public ContactEntity getDefaultContact() {
		FreightEntity entity = BizManager.getInstance().getUserModule().getFreightEntity();
		String name = "";
		// With no freight entity, or a null user name, the contact's name is the empty string.
		if (entity != null) {
			name = entity.getUserName();
		}
		ContactEntity contact = new ContactEntity();
		// Id 0 attaches this contact to the first address in publishOrder, where a contact's id is
		// the index of its address in the sorted list.
		contact.setId(0L);
		contact.setName(name == null ? "" : name);
		// The phone number is the value stored under the "userId" shared preference.
		contact.setPhoneNumber(SharedPreferenceUtil
				.getString("userId"));
		contact.setNote("");
		return contact;
	}

	/**
	 * 发单
	 * 
	 * @param order
	 *            订单
	 */
	public void publishOrder(OrderEntity order, int cityCode,
			CouponEntity coupon, InsureItem insureItem, int payMode, int payId,
			int requestcode, BaseActivityNoTitle launcher) {

		OrderPublishRequestDTO requestDTO = new OrderPublishRequestDTO();
		requestDTO.setDeliveryTime(order.getDeliveryTime());
		// The order's int flags become booleans by comparing with 1; any other value, such as 2,
		// sends false.
		requestDTO.setLateralDoor(order.getSideDoor() == 1);
		requestDTO.setCarMode(order.getCarMode());
		requestDTO.setLongDistance(order.getLineType() == 1);
		requestDTO.setNeedGiveCargo(OrderUtils.needsDelivery(order));
		requestDTO.setNeedTakeCargo(OrderUtils.needsTakeDelivery(order));
		// The price is cast to int, which drops any fractional part, so 99.9 is sent as 99.
		requestDTO.setPrice((int) order.getPrice());
		requestDTO.setPricePublicKey(order.getPricePublicKey());
		requestDTO.setTip(order.getTip());
		requestDTO.setTransportType(order.getType());
		requestDTO.setPayType(order.getPayType());
		requestDTO.setNeedReceipt(order.getIsReceipt() == 1);
		requestDTO.setWeight(order.getWeight());
		requestDTO.setVolume(order.getSize());
		requestDTO.setRemark(order.getNote());
		requestDTO.setCargoName(order.getGoodsName());
		requestDTO.setCollectMoney(order.getCollectionAmount());
		// The delivery time type is always the fixed code 404, whatever the order holds.
		requestDTO.setDeliveryTimeType(404);
		requestDTO.setCityCode(cityCode);
		requestDTO.setQuantity(order.getPieceNumber());

		requestDTO.setRelatedOrderId(order.getRelationOrderId());
		requestDTO.setRelatedOrderType(order.getRelationOrderBindType());
		requestDTO.setCollectTransportPrice(order
				.getCollectionFreightAmount());
		requestDTO.setPayMode(payMode);
		requestDTO.setPayId(payId);

		requestDTO.setCustomPrice(order.getChangPrice());

		requestDTO.setActivityType(order.getActivityType());
		
		requestDTO.setWarehouseNumber(order.getWarehouseNum());
		
		// The driver and driver-group lists are copied only when present, so a null list leaves
		// the DTO's own value.
		if(order.getChooseDriverList() != null){
			requestDTO.setChooseDriverList(order.getChooseDriverList());
		}
		
		if(order.getChooseDriverGroupList() != null){
			requestDTO.setChooseDriverGroupList(order.getChooseDriverGroupList());
		}
		
		// The line is parsed from the order's extra data. Extra data that parses to null, or a
		// null or empty id, leaves the special line unset.
		InterCityLineEntity s_Line = JsonUtil.fromJson(
				order.getExtraData(),
				InterCityLineEntity.class);
		if (s_Line != null && s_Line.id != null && !"".equals(s_Line.id)) {
			requestDTO.setSpecialLineId(s_Line.id);
		}

		// Insurance is sent only when an item with a selected plan is given. The coverage is cast
		// to int like the price.
		if (insureItem != null && insureItem.selectedInsureInfo != null) {
			requestDTO
					.setInsurancePremium(insureItem.selectedInsureInfo.getPremium());
			requestDTO
					.setInsuranceImage(insureItem.selectedInsureInfo.getImageUrl());
			requestDTO
					.setInsuranceCoverage((int) insureItem.selectedInsureInfo.getCoverage());
		}
		
		requestDTO.setVoiceFileURI(order.getVoiceUrl());

		// At most one coupon is sent, as a one-element list holding its id as text. With no coupon
		// the list is left unset.
		if (coupon != null) {
			List<String> list = new ArrayList<String>();
			list.add(coupon.getCouponId() + "");
			requestDTO.setCouponIdList(list);
		}

		// The address list is always set, even as an empty list when the sorted input is null or
		// empty.
		List<AddressNode> addressList = new ArrayList<AddressNode>();
		// Addresses are sorted first. This order fixes which index each contact id points to
		// below.
		List<AddressEntity> list = OrderUtils.sortAddresses(order
				.getAddressList());
		if (list != null && list.size() > 0) {
			int cnt = list.size();
			for (int i = 0; i < cnt; i++) {
				AddressEntity ae = list.get(i);
				AddressNode node = new AddressNode();
				node.setAddressName(ae.getName());
				node.setFullAddress(ae.getAddress());
				GEOPosition position = new GEOPosition();
				// Each address needs a non-null location; a null one throws here and the order is
				// not published.
				position.setLat(ae.getLocation().lat);
				position.setLng(ae.getLocation().lng);
				node.setPosition(position);
				addressList.add(node);
			}
		}
		List<ContactEntity> contactList = order.getContactList();
		if (contactList != null && contactList.size() > 0) {
			int cnt = contactList.size();
			for (int i = 0; i < cnt; i++) {
				ContactEntity contact = contactList.get(i);
				// the contact id is the index of the address it belongs to
				if (contact.getId() >= 0 && contact.getId() < addressList.size()) {
					// With sorted addresses [A, B], a contact with id 1 sets B's phone and name,
					// and a contact with id 2 is skipped. A later contact with the same id
					// overwrites an earlier one.
					AddressNode node = addressList.get((int) contact.getId());
					node.setPhone(contact.getPhoneNumber());
					node.setContacts(contact.getName());
				}
			}
		}
		requestDTO.setAddressList(addressList);

		// "publish" goes through OrderPublishTask. The launcher receives the answer for
		// requestcode.
		OrderPublishTask publish = new OrderPublishTask("publish",
				new Object[] { requestDTO });
		OrderSubmitTask task = new OrderSubmitTask(publish,
				new ResponseCallbackAdapter(launcher));
		task.submit(requestcode);
	}

	/**
	 * 确认下单 (quick_mode_pay): confirms a quick-mode (voice) order at the price the server set;
	 * the listener gets the JSON answer, or the failure.
	 */
	public void confirmOrder(String orderid, RequestListener listener) {
		try {
			// Sent to the "freight" service URL.
			com.alsalio.android.http.order.QuickModePay request = new com.alsalio.android.http.order.QuickModePay(
					NetworkSwitcher.getInstance().getServiceUrl("freight"));
			com.alsalio.android.http.order.QuickModePay.QueryParameter parameter = new com.alsalio.android.http.order.QuickModePay.QueryParameter();
			parameter.orderid = orderid;
			request.setBody(parameter);
			request.setToken(UserSession.getToken());
			request.setOnCompletedListener(listener);
			request.setOnExceptionListener(listener);
			request.request();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}

	/**
	 * 查询订单抢订是否成功
	 */
	public void queryMatchInfo(String orderid, RequestListener listener) {
		try {
			GetOrderMatchInfo match = new GetOrderMatchInfo(NetworkSwitcher
					.getInstance().getServiceUrl("freight"));
			GetOrderMatchInfo.QueryParameter parameter = new GetOrderMatchInfo.QueryParameter();
			parameter.orderid = orderid;
			// Unlike cancelOrder, a setBody failure here is only printed and the request is still
			// sent.
			try {
				match.setBody(parameter);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			match.setToken(UserSession.getToken());
			// Timeout of 2000 ms.
			match.setTimeout(2000);
			match.setOnCompletedListener(listener);
			match.setOnExceptionListener(listener);
			match.request();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}

	/**
	 * 回单投诉 (complain_receipt_route): complainState 1 files a complaint about a receipt not
	 * received, 2 withdraws it; the listener gets the JSON answer, or the failure.
	 */
	public void complainReceipt(String orderid, int complainState, RequestListener listener) {
		try {
			// Sent to the "freight" service URL. Any exception goes to listener.onException.
			ComplainReceiptRoute request = new ComplainReceiptRoute(NetworkSwitcher.getInstance().getServiceUrl("freight"));
			ComplainReceiptRoute.QueryParameter parameter = new ComplainReceiptRoute.QueryParameter();
			parameter.orderId = orderid;
			parameter.complainState = complainState;
			request.setBody(parameter);
			request.setToken(UserSession.getToken());
			request.setOnCompletedListener(listener);
			request.setOnExceptionListener(listener);
			request.request();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}

	/**
	 * 重新发布前的检查 (get_qucik_mode_state): a quick-mode order still waiting for its price
	 * answers state 0 when it may be published again; the listener gets the JSON answer, or the
	 * failure. host names the server, as NetworkSwitcher knows it ("freight", "gate").
	 */
	public void checkRepublish(String host, String orderid, RequestListener listener) {
		try {
			// The URL is chosen by the caller's host name, not fixed as in the other HTTP methods.
			GetQuickModeState request = new GetQuickModeState(NetworkSwitcher.getInstance().getServiceUrl(host));
			GetQuickModeState.QueryParameter parameter = new GetQuickModeState.QueryParameter();
			parameter.orderid = orderid;
			request.setBody(parameter);
			request.setToken(UserSession.getToken());
			request.setOnCompletedListener(listener);
			request.setOnExceptionListener(listener);
			request.request();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}

	/**
	 * 查询订单状态 (get_order_state): the listener gets the JSON answer, or the failure.
	 */
	public void queryOrderState(String orderid, RequestListener listener) {
		try {
			GetOrderState request = new GetOrderState(NetworkSwitcher.getInstance().getServiceUrl("gate"));
			GetOrderState.QueryParameter parameter = new GetOrderState.QueryParameter();
			// The ids field takes the single order id passed in.
			parameter.ids = orderid;
			request.setBody(parameter);
			request.setToken(UserSession.getToken());
			// Timeout of 5000 ms, on the "gate" service URL.
			request.setTimeout(5000);
			request.setOnCompletedListener(listener);
			request.setOnExceptionListener(listener);
			request.request();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}

	/**
	 * 保存订单到本地数据库
	 */
	public void updateOrder(OrderEntity order) {
		// Unlike syncOrderModel, this hands the whole model built from the entity to OrderBiz
		// instead of copying chosen fields onto a stored row.
		OrderBiz.getInstance().updateOrder(order.getOrderModel());
	}

	/**
	 * 获取创建的可发布订单
	 */
	public void queryOrderInfo(String orderid,
			final com.alsalio.normandie.biz.order.callback.OrderInfoCallback callback) {
		GetOrderInfo.QueryParameter parameter = new GetOrderInfo.QueryParameter();
		parameter.orderid = orderid;
		// Setup failures go to callback.onException, and request-time exceptions reach the
		// callback as its exception listener.
		try {
			GetOrderInfo request = new GetOrderInfo(NetworkSwitcher.getInstance().getServiceUrl(
					"gate"));
			request.setToken(UserSession.getToken());
			request.setBody(parameter);
			request.setOnCompletedListener(callback);
			request.setOnExceptionListener(callback);
			// Timeout of 15000 ms.
			request.setTimeout(15000);
			request.request();
		} catch (Exception e) {
			callback.onException(e);
		}
	}

	/**
	 * 按id从服务器取订单 (get_order_info), 存入本地订单表后交给回调
	 */
	public void loadOrder(String orderid, com.alsalio.normandie.biz.order.callback.OrderLoadCallback callback) {
		// Reuses queryOrderInfo. OrderLoadListener stands in as the callback for both the answer
		// and any failure.
		queryOrderInfo(orderid, new OrderLoadListener(callback));
	}

	/**
	 * 重置本地订单状态
	 */
	public void resetOrderState(String orderid) {
		OrderBiz biz = OrderBiz.getInstance();
		OrderModel model = biz.getOrderModel(orderid);
		if (model != null) {
			// Only a stored state of 1 or lower is reset. A stored state of 3, for example, is
			// left unchanged, and so is an order that is not stored.
			if (model.getState() <= 1) {
				model.setState(0);
				model.setOrderSubstate(0);
				// The update time is written as whole seconds.
				model.setUpdated(DateUtil.currentTimeSeconds().intValue());
				biz.saveOrderModel(model);
			}
		}
	}

	/**
	 * 订单计价
	 * 
	 * @param addressEntity
	 *            列表
	 * @param type
	 *            订单类型
	 * @param carams
	 *            车型
	 */
	public void analyzeOrder(List<AddressEntity> addressEntity, int appid,
			int type, int carams, double size, double weight, int piceceNumbers,
			int chooseDriverDays, int deliveryTime, int orderBindType,
			String parentOrderId, String type_city_driver,
			boolean noPrivateCar,int requestcode,int totalCount, 
			BaseActivityNoTitle launcher) {

		OrderAnalyzeRequestDTO requestDTO = new OrderAnalyzeRequestDTO();
		// appid is sent as the price calculation type.
		requestDTO.setCalculatePriceType(appid);
		requestDTO.setTransportType(type);
		requestDTO.setCarMode(carams);
		requestDTO.setQuantity(piceceNumbers);
		requestDTO.setWeight(weight);
		requestDTO.setDeliveryTime(deliveryTime);
		requestDTO.setVolume(size);
		requestDTO.setUnloadPointTotal(totalCount);

		// Addresses are converted by AddressConverter without sorting. No contacts are attached
		// here, unlike in publishOrder.
		requestDTO.setAddressList(AddressConverter.toAddressNodes(addressEntity));
		requestDTO.setActivityType(type_city_driver);
		requestDTO.setChooseDriver(noPrivateCar);
		// The parent order id is sent only when non-empty, and the bind type only when non-zero,
		// so the DTO's own values stay otherwise.
		if (!StringUtil.isEmpty(parentOrderId)) {
			requestDTO.setParentOrderId(parentOrderId);
		}
		if ((orderBindType != 0)) {
			requestDTO.setOrderBindType(orderBindType);
		}
		// "analyze" goes through OrderPublishTask. The launcher receives the priced result for
		// requestcode.
		OrderPublishTask priceTask = new OrderPublishTask(
				"analyze", new Object[] { requestDTO });
		OrderSubmitTask task = new OrderSubmitTask(priceTask,
				new ResponseCallbackAdapter(launcher));
		task.submit(requestcode);
	}

	public void findShipperOrders(ResponseListener<Object> callback, int page, int state,int size,int requestcode){
		// page, size and state are copied unchanged into the DTO, which OkHttpRequestTask sends to
		// the API URL.
		FindShipperOrderListDTO reqDTO = new FindShipperOrderListDTO();
		reqDTO.page = page;
		reqDTO.size = size;
		reqDTO.state = state;
		OkHttpRequestTask task = new OkHttpRequestTask(callback,
				NetworkSwitcher.getInstance().getApiUrl());
		task.setRequest(reqDTO).submit(requestcode);
	}

	/**
	 * 各地址的等待时间 (AddressWaitTimeService.getAllWaitTime); the callback may run off the UI
	 * thread.
	 */
	public void queryWaitTime(String orderid, final com.alsalio.normandie.hessian.AsyncCallback<List<com.alsalio.service.order.bean.WaitTimeInfo>> callback) {
		ServiceCallTask callTask = new ServiceCallTask("getAllWaitTime",
				com.alsalio.service.order.service.AddressWaitTimeService.class, new Object[] { orderid });
		// The request code is always 0. WaitTimeListener adapts the answer for the caller's
		// AsyncCallback.
		new BizSubmitTask(callTask, new ResponseCallbackAdapter(new WaitTimeListener(callback))).submit(0);
	}

	/**
	 * 车次历史: one page of the delivery jobs (DedicatedService.getDeliveryJobHistoryList), a
	 * List of DeliveryJobHistoryDTO, to the activity's onRequestSuccess / onRequestFailed.
	 */
	public void requestDeliveryJobHistory(int page, int size, int requestcode, BaseActivityNoTitle activity) {
		// The service takes an offset rather than a page number. With page 2 and size 20 it
		// receives offset 40 and count 20, so page 0 is the first page.
		ServiceCallTask callTask = new ServiceCallTask("getDeliveryJobHistoryList", DedicatedService.class,
				new Object[] { page * size, size });
		new BizSubmitTask(callTask, new ResponseCallbackAdapter(new RequestResultListener(activity))).submit(requestcode);
	}

	/**
	 * 车次状态 (2 在途 after loading, 3 结束 after arrival): the answer (Boolean) to the activity's
	 * onRequestSuccess / onRequestFailed.
	 */
	public void changeDeliveryJobStatus(String deliveryJobId, int status, int requestcode, BaseActivityNoTitle activity) {
		// The status is sent as given; nothing here checks that it is 2 or 3.
		ServiceCallTask callTask = new ServiceCallTask("changeDeliveryJobStatus", DedicatedService.class,
				new Object[] { deliveryJobId, status });
		new BizSubmitTask(callTask, new ResponseCallbackAdapter(new RequestResultListener(activity))).submit(requestcode);
	}

	/**
	 * One page of the shipper's orders (the findShipperOrders request), reported to an
	 * IEventListener (onSuccess / onError).
	 */
	public void requestOrderList(com.umbra.bridge.listener.IEventListener listener, int page, int state, int size, int requestcode) {
		// EventResponseListener adapts the ResponseListener calls of findShipperOrders to the
		// IEventListener.
		findShipperOrders(new EventResponseListener(listener), page, state, size, requestcode);
	}

	public void setSupportAccountTerm(ResponseListener callback, boolean isDefault,int requestcode) {
		// Only the flag is sent; no user id is passed in the arguments.
		ServiceCallTask serviceCallTask = new ServiceCallTask(
				"setSupportAccountTermByUid", TradeService.class,new Object[]{isDefault});
		BizSubmitTask submitTask = new BizSubmitTask(serviceCallTask,
				new ResponseCallbackAdapter(callback));
		submitTask.submit(requestcode);
	}

	public static void getAnalyzeParamsConfig(int requestcode,
			BaseActivityNoTitle launcher) {
		// Static, and called with no arguments. The launcher receives the configuration for
		// requestcode.
		ServiceCallTask callTask = new ServiceCallTask("getAnalyzeParamsConfig", OrderService.class, new Object[]{});
		OrderSubmitTask submitTask = new OrderSubmitTask(callTask, new ResponseCallbackAdapter(launcher));
		submitTask.submit(requestcode);
	}

	/**
	 * 获取抢单司机数量
	 */
	public void getPushedDriverNumber(BaseActivityNoTitle callback,int requestcode,
			int orderid,String orderID) {
		// Only the string id is logged.
		Logger.getInstance().info(
				"GetRushDriverNumber", "orderId:"+orderID);
		// Both ids are sent as strings: the string id first, then the numeric id converted by
		// String.valueOf.
		ServiceCallTask serviceCallTask = new ServiceCallTask(
				"getPushedDriverNumber", DispatchService.class, new Object[] {
					orderID,String.valueOf(orderid)});
		// PushedDriverTask takes the activity directly, without a ResponseCallbackAdapter.
		PushedDriverTask task = new PushedDriverTask(serviceCallTask,
				callback);
		task.submit(requestcode);
		
	}

	public void setOrderReaded(String orderId,int requestcode,
			ResponseListener<Object> callback) {
		// Marks the order as read. The answer reaches callback through the adapter for
		// requestcode.
		ServiceCallTask serviceCallTask = new ServiceCallTask("setOrderReaded",
				OrderService.class, new Object[] { orderId });
		OrderSubmitTask submitTask = new OrderSubmitTask(serviceCallTask,
				new ResponseCallbackAdapter(callback));
		submitTask.submit(requestcode);
	}
	
	public void setContactedOrder(String orderId,int requestcode,
			ResponseListener<Object> callback) {
		// Same path as setOrderReaded, under the service method "setContactedOrder".
		ServiceCallTask serviceCallTask = new ServiceCallTask(
				"setContactedOrder", OrderService.class, new Object[] { orderId });
		OrderSubmitTask submitTask = new OrderSubmitTask(serviceCallTask,
				new ResponseCallbackAdapter(callback));
		submitTask.submit(requestcode);
	}

	/**
	 * 获取加价记录
	 */
	public void getPriceMarkupHistory(String orderid,
			int requestcode, BaseActivityNoTitle launcher) {
		// PriceHistoryTask makes the named call with the order id, and BizSubmitTask runs it.
		PriceHistoryTask task = new PriceHistoryTask(
				"getPriceMarkupHistory", new Object[] { orderid });
		BizSubmitTask submitTask = new BizSubmitTask(task,
				new ResponseCallbackAdapter(launcher));
		submitTask.submit(requestcode);
	}

	/**
	 * 专线运费
	 */
	public void getSpecialLineDetail(String specialLineId,String orderid,
			int requestcode, BaseActivityNoTitle launcher) {
		// The line id and the order id are passed in that order.
		ServiceCallTask callTask = new ServiceCallTask(
				"getSpecialLineDetailWithCoupon", DedicatedService.class,
				new Object[] { specialLineId, orderid });
		SpecialLineTask task = new SpecialLineTask(callTask, new ResponseCallbackAdapter(launcher));
		task.submit(requestcode);

	}

	/**
	 * 推送订单投诉
	 * 
	 * @param id
	 *            订单ID
	 */
	public static void submitSpecialRequest(ResponseListener<Object> callback,
			String id, int requestcode) {
		// Static. ComplaintTask is given the order id, then submitted with requestcode.
		new ComplaintTask(callback).setOrderId(id).submit(requestcode);
	}

	/**
	 * 司机完成 零担账期订单
	 * 
	 * @param carrierUid
	 *            承运方memberUid
	 * @param orderId
	 *            账期零担订单ID
	 * 
	 */
	public void finishTmsOrderByDriver(String orderId, String carrierUid,
			int requestCode, ResponseListener launcher) {
		// The arguments are sent in the order orderId, carrierUid.
		ServiceCallTask callTask = new ServiceCallTask("finishTmsOrderByDriver",
				OrderService.class, new Object[] { orderId, carrierUid });
		OrderSubmitTask task = new OrderSubmitTask(callTask,
				new ResponseCallbackAdapter(launcher));
		task.submit(requestCode);
	}

	/**
	 * 提交回单
	 */
	public void submitReceipt(String orderID, List<String> fileIds,
			boolean isLongDistant, ResponseListener callback, int requestcode) {
		ReceiptRequestDTO requestDTO = new ReceiptRequestDTO();
		requestDTO.setOrderId(orderID);
		requestDTO.setLongDistance(isLongDistant);
		// The file ids are sent as the receipt's image URLs.
		requestDTO.setImageUrls(fileIds);

		OrderPublishTask task = new OrderPublishTask(
				"submitReceipt", new Object[] { requestDTO });
		// Unlike most calls here, callback goes to OrderSubmitTask as is, not through a
		// ResponseCallbackAdapter.
		OrderSubmitTask submitTask = new OrderSubmitTask(task, callback);
		submitTask.submit(requestcode);
	}

	/**
	 * 确认回单
	 */
	public void completeReceipt(String orderid, boolean isLongDistant,
			int requestcode, ResponseListener<Object> callback) {
		// Carries only the order id and the long-distance flag; no images are sent when a receipt
		// is confirmed.
		ReceiptRequestDTO requestDTO = new ReceiptRequestDTO();
		requestDTO.setOrderId(orderid);
		requestDTO.setLongDistance(isLongDistant);

		ServiceCallTask callTask = new ServiceCallTask(
				"completeReceipt", OrderService.class,
				new Object[] { requestDTO });
		OrderSubmitTask task = new OrderSubmitTask(callTask,
				new ResponseCallbackAdapter(callback));
		task.submit(requestcode);
	}

	/**
	 * 提交投诉
	 */
	public void submitComplaint(String orderid, boolean isLongDistant,
			int requestcode, ResponseListener<Object> callback) {
		// Uses the same receipt DTO as completeReceipt, under the service method
		// "submitComplaint".
		ReceiptRequestDTO requestDTO = new ReceiptRequestDTO();
		requestDTO.setOrderId(orderid);
		requestDTO.setLongDistance(isLongDistant);

		ServiceCallTask callTask = new ServiceCallTask(
				"submitComplaint", OrderService.class,
				new Object[] { requestDTO });
		OrderSubmitTask task = new OrderSubmitTask(callTask,
				new ResponseCallbackAdapter(callback));
		task.submit(requestcode);
	}

	/**
	 * 提交反馈
	 */
	public void submitOrderFeedback(String orderid, int requestcode,
			BaseActivityNoTitle callback) {
		// FeedbackTask reports to the activity for requestcode.
		new FeedbackTask(callback).setOrderId(orderid).submit(requestcode);
	}

	public void createTmsOrder(String carrierUid, TtmsCreateOrderEntity request,
			int requestcode, final BaseActivityNoTitle launcher) {
		// The carrier uid and the order entity are wrapped in one request DTO and posted to the
		// API URL.
		CreateTmsOrderRequest requestDTO = new CreateTmsOrderRequest();
		requestDTO.carrierUid = carrierUid;
		requestDTO.request = request;
		OkHttpRequestTask task = new OkHttpRequestTask(launcher, NetworkSwitcher
				.getInstance().getApiUrl());
		task.setRequest(requestDTO).submit(requestcode);
	}

	public void checkIsEmployee(String memberUid, int requestcode,
			final BaseActivityNoTitle launcher) {
		// The member uid is sent to the API URL. The launcher receives the answer for requestcode.
		CheckIsEmployee requestDTO = new CheckIsEmployee();
		requestDTO.memberUid = memberUid;
		OkHttpRequestTask task = new OkHttpRequestTask(launcher, NetworkSwitcher
				.getInstance().getApiUrl());
		task.setRequest(requestDTO).submit(requestcode);
	}

	public void getTmsOrderDetail(String orderId, int requestcode,
			final BaseActivityNoTitle launcher) {
		TTmsOrderDetailRequest requestDTO = new TTmsOrderDetailRequest();
		requestDTO.orderId = orderId;
		// Uses OrderDetailRequest instead of the OkHttpRequestTask used by the other API-URL
		// calls.
		OrderDetailRequest task = new OrderDetailRequest(launcher,
				NetworkSwitcher.getInstance().getApiUrl());
		task.setRequest(requestDTO).submit(requestcode);
	}

	public void deleteTmsOrder(String orderId, int requestcode,
			final BaseActivityNoTitle launcher) {
		// Posts the order id to the API URL. The launcher receives the answer for requestcode.
		TTmsOrderDeleteRequest requestDTO = new TTmsOrderDeleteRequest();
		requestDTO.orderId = orderId;
		OkHttpRequestTask task = new OkHttpRequestTask(launcher, NetworkSwitcher
				.getInstance().getApiUrl());
		task.setRequest(requestDTO).submit(requestcode);
	}

}
