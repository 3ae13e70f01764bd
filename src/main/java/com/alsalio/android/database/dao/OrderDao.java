/*
 * Builds filtered order queries over the OrderModel table and passes them to BaseDao's find and
 * findOne, which use the shared entity manager. Each paged method orders by created descending and
 * passes the page as an "offset,limit" string. For example, page 3 of 20 rows is offset 40 and
 * limit 20, which gives "40,20". Filters are where clauses with ? placeholders, and the bound
 * values are strings made by concatenating the ints. The setters read a row with getItem, change
 * it and save it, and they do nothing when no row matches.
 */
package com.alsalio.android.database.dao;

import com.alsalio.android.database.dao.base.BaseDao;
import com.alsalio.android.database.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderDao extends BaseDao<OrderModel> {

	public OrderDao(Class<OrderModel> clazz) {
		super(clazz);
	}

	/**
	 * Returns a fresh DAO on each call. All instances share BaseDao's static entity manager, so
	 * they query the same store.
	 */
	public static OrderDao getInstance() {
		return new OrderDao(OrderModel.class);
	}

	/**
	 * Delegates with offset 0, so it returns the newest limit rows whose state is above 0.
	 */
	public List<OrderModel> getItems(int limit) {
		return getItems(limit, 0);
	}

	/**
	 * 获取所有订单信息
	 * 
	 * @param limit
	 * @param offset
	 */
	public List<OrderModel> getAll(int limit, int offset) {
		// Starts as an empty list, so an exception from find gives the caller an empty list rather
		// than a throw. This method has no state filter, so it also returns rows with state 0 or
		// below.
		List<OrderModel> orders = new ArrayList<OrderModel>();
		try {
			orders = find(null, null, null, null,
					"created desc", String.format("%s,%s", offset, limit));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orders;
	}

	/**
	 * 获取state大于0的订单信息
	 * 
	 * @param limit
	 * @param offset
	 */
	public List<OrderModel> getItems(int limit, int offset) {
		// Rows with state 0 or a negative state are excluded here. getRepealOrders and
		// getDeletedOrders read those rows instead.
		return find(null, "state > 0", null, null,
				"created desc", String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getItems(int limit, int offset, int state) {
		// The int is bound as a string through state + "", so 4 becomes "4".
		return find(null, "state = ?", new String[] { state + "" }, null,
				"created desc", String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getItems(String key, int beginTime, int endTime, int limit, int offset) {
		// An all-digit key searches price in place of addressEntitys. For example, "138" becomes
		// "%138%" and is tested against orderId, contactEentitys, driver and price, while "abc" is
		// tested against orderId, addressEntitys, contactEentitys and driver. The created window
		// includes both ends, and a null key throws NullPointerException from matches.
		return key.matches("\\d+") ? find(null, "state > 0 and (orderId like ? or contactEentitys like ? or driver like ? or price like ?) and created >= ? and created <= ?",
				new String[] { "%"+key+"%", "%"+key+"%", "%"+key+"%", "%"+key+"%", beginTime + "", endTime + "" }, null,
				"created desc", String.format("%s,%s", offset, limit))
				: find(null, "state > 0 and (orderId like ? or addressEntitys like ? or contactEentitys like ? or driver like ?) and created >= ? and created <= ?",
						new String[] { "%"+key+"%", "%"+key+"%", "%"+key+"%", "%"+key+"%", beginTime + "", endTime + ""}, null,
						"created desc", String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getItemByStates(String[] states, int limit, int offset) {
		// Emits one placeholder per element, so three states give "state in (?,?,?)", bound to
		// states in order. The values are bound as given, so they must be the string forms of the
		// states.
		StringBuilder builder = new StringBuilder("state in (?");
		for(int i = 1; i < states.length; i++) {
			builder.append(",?");
		}
		builder.append(")");
		
		// Builds the same "offset,limit" string as the other methods, using concatenation instead
		// of String.format.
		return find(null, builder.toString(), states, null,
				"created desc", offset + "," + limit);
	}

	public List<OrderModel> getItemsByCarMode(int mode, int beginTime, int endTime, int limit, int offset) {
		return find(null, "state > 0 and carMode = ? and created >= ? and created <= ?",
				new String[] { mode + "", beginTime + "", endTime + "" }, null,
				"created desc", String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getItemsByMode(int mode, int beginTime, int endTime , int limit, int offset) {
		return find(null, "state > 0 and mode = ? and created >= ? and created <= ?",
				new String[] { mode + "", beginTime + "", endTime + "" }, null,
				"created desc", String.format("%s,%s", offset, limit));
	}
	
	/**
	 * This method matches one exact state instead of state > 0, so it can return rows with state 0
	 * or a negative state.
	 */
	public List<OrderModel> getItemsByOrderState(int orderState, int beginTime, int endTime, int limit, int offset) {
		return find(null, "state = ? and created >= ? and created <= ?",
				new String[] { orderState + "", beginTime + "", endTime + "" }, null,
				"created desc", String.format("%s,%s", offset, limit));
	}
	
	/**
	 * Has no state filter, so rows with state 0 or a negative state are included.
	 */
	public List<OrderModel> getItemsByCarMode(int mode, int limit, int offset) {
		return find(null, "carMode = ?", new String[] { mode + "" }, null,
				"created desc", String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getItems(String key, int limit, int offset) {
		// Uses the same digit-based choice of columns as the windowed search above, but without
		// the state and created filters, so rows in any state can match.
		return key.matches("\\d+") ? find(null, "orderId like ? or contactEentitys like ? or driver like ? or price like ?",
				new String[] {"%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%" }, null,
				"created desc", String.format("%s,%s", offset, limit))
				: find(null, "orderId like ? or addressEntitys like ? or contactEentitys like ? or driver like ?",
						new String[] {"%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%" }, null,
						"created desc", String.format("%s,%s", offset, limit));
	}
	
	/*
	 *获取司机已经接单订单 
	 */
	public List<OrderModel> getDriverOrders(int limit, int offset) {
		return find(
				null,
				"state > 1",
				null,
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}
	
	//已发布的订单
	public List<OrderModel> getPublishedOrders(int limit, int offset) {
		// The state set 1, 400 and 401 is repeated in the later published, prebook and charter
		// queries. Changing the set here means changing each copy.
		return find(
				null,
				"state = 1 or state =400 or state =401",
				null,
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}
	//获取大于某个时间的发布订单
	public List<OrderModel> getPublishedOrders(int startTime,int limit,int offset) {
		
		// startTime is compared against receiveTime, not created, with a strict greater-than. Rows
		// with isMergeSubOrder other than 0 or with deliveryTimeType 1 are left out.
		return find(
				null,
				"(state = 1 or state =400 or state =401) and isMergeSubOrder=0 and deliveryTimeType !=1 and receiveTime  > ?",
				new String[] { "" + startTime },
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
		
	}
	public List<OrderModel> getPublishedOrders() {
		// Unpaged and with no ordering: it returns every matching row in whatever order the
		// manager gives.
		return find(
				null,
				"(state = 1 or state =400 or state =401) and isMergeSubOrder=0 and deliveryTimeType !=1",
				null);
	}
	
	public List<OrderModel> getUnfinishedOrders() {
		// Matches states 2 and 3 only.
		return find(
				null,
				"state > 1 and state <4",
				null);
	}
	
	public List<OrderModel> getFinishedOrders() {
		return find(
				null,
				"state =0 or state= 4 or state= 20",
				null);
	}
	
	public List<OrderModel> getPrebookOrders(int limit, int offset) {
		return find(
				null,
				"(state = 1 or state =400 or state =401) and deliveryTimeType =1 and isMergeSubOrder=0",
				null,
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}
	
	//获取包车订单
	public List<OrderModel> getCharterVanOrders() {
		return find(
				null,
				"(state = 1 or state =400 or state =401) and deliveryTimeType =2 and isMergeSubOrder=0",
				null);
	}
	
	public List<OrderModel> getPrebookOrders() {
		return find(
				null,
				"(state = 1 or state =400 or state =401) and deliveryTimeType =1 and isMergeSubOrder=0",
				null);
	}
	
	/**
	 * Differs from the paged getPrebookOrders only by requiring isMergeSubOrder=1 instead of 0.
	 */
	public List<OrderModel> getRealPrebookOrders(int limit, int offset) {
		return find(
				null,
				"(state = 1 or state =400 or state =401) and deliveryTimeType =1 and isMergeSubOrder=1",
				null,
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}
	
	//mode为2的预约订单
	public List<OrderModel> getPrebookOrdersFrag(int limit, int offset) {
		return find(
				null,
				"(state = 1 or state =400 or state =401) and deliveryTimeType =1 and mode = 2 and isMergeSubOrder=0",
				null,
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getPrebookOrdersFrag() {
		return find(
				null,
				"(state = 1 or state =400 or state =401) and deliveryTimeType =1 and mode = 2 and isMergeSubOrder=0",
				null);
	}
	
	public List<OrderModel> getDeletedOrders(int limit, int offset) {
		return find(
				null,
				"state < 0",
				null,
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getUnevaluatedOrders() {
		return find(
				null,
				"evaluateStatus=0 and state = 4",
				null);
	}
	
	public List<OrderModel> getDisabledOrders() {
		return find(
				null,
				"state = 400 or state =401",
				null);
	}
	
	public List<OrderModel> getRepealOrders(int limit, int offset) {
		return find(
				null,
				"state = 0",
				null,
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}

	/**
	 * 通过订单ID 本地删除订单
	 */
	public void removeOrder(String orderNum) {
		// Deletes only the first row that findOne returns. Nothing happens when no row matches.
		OrderModel model = findOne("orderid = ?",new String[] { orderNum });
		if (model != null) {
			model.delete();
		}
	}

	public List<OrderModel> getItemsByMode(int mode, int limit, int offset) {
		// The unary plus in +mode + "" has no effect, so the value is still bound as mode's
		// decimal string.
		return find(
				null,
				"mode = ?",
				new String[] { +mode + "" },
				null,
				"created desc",
				String.format("%s,%s", offset, limit));
	}
	
	public List<OrderModel> getItemsByOrderState(int orderState, int limit, int offset) {
		return find(null, "state = ?", new String[] { orderState + ""}, null,
				"created desc", String.format("%s,%s", offset, limit));
	}
	
	public OrderModel getItem(String orderId) {
		return findOne("orderId=?", new String[] { orderId });
	}

	public OrderModel getOrderByOrderNumber(String orderNumber) {
		return findOne("orderNumber=?", new String[]{orderNumber});
	}
	
	/**
	 * 获取未完成的订单
	 * <ul>
	 * <li>大于0</li>
	 * <li>小于4</li>
	 * </ul>
	 */
	public List<OrderModel> getCurrentOrders() {
		// Covers the same range as getUnfinishedOrders, plus state 1.
		return find(null, "state > 0 and state < 4", null);
	}
	
	/**
	 * Static, so callers need no instance. It returns 0 when the table is empty or when any
	 * exception occurs.
	 */
	public static int getLastCreated() {
		int result = 0;
		try {
			// Reads only the created column of the newest row, using findOne's limit of 1. If no
			// manager is set, the resulting NullPointerException is caught below and 0 is
			// returned.
			OrderModel model = getInstance().findOne(new String[] { "created" },null, null, null, "created desc");
			if (model != null)
				result = model.getCreated();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据订单ID修改订单状态
	 * 
	 * @param orderId
	 * @param state
	 */
	public void setOrderState(String orderId, int state) {
		// When no row exists, nothing changes and nothing is saved, and the caller gets no signal
		// of the miss.
		OrderModel model = getItem(orderId);
		if (model != null) {
			model.setState(state);
			model.save();
		}
	}

	/**
	 * 根据订单ID修改订单价格
	 *
	 * @param orderId
	 * @param price
     */
	public void setOrderPrice(String orderId, int price) {
		OrderModel model = getItem(orderId);
		if (model != null) {
			model.setPrice(price);
			model.save();
		}
	}

	/**
	 * 根据订单ID修改订单状态和更新时间
	 * 
	 * @param orderId
	 * @param state
	 * @param updated
	 */
	public void setOrderState(String orderId, int state, int updated) {
		// State and updated are set on the same instance before one save, so both values are
		// written together.
		OrderModel model = getItem(orderId);
		if (model != null) {
			model.setState(state);
			model.setUpdated(updated);
			model.save();
		}
	}
	
	/**
	 * 获取订单状态
	 * @param orderId
	 */
	public int getOrderState(String orderId) {
		// Returns 0 both when the order is missing and when its stored state is 0, so callers
		// cannot tell these cases apart.
		int state = 0;
		OrderModel model = getItem(orderId);
		if (model != null) {
			state = model.getState();
		}
		return state;
	}
}
