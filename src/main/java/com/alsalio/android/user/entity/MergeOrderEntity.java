/*
 * Holds one record with an id, receive time, dispatch type, state, an order-id list and a receive
 * timeout, each field tagged with its JSON key for HTTP packing. The order ids are kept as a
 * single JSON array string, and getOrderIdArrayList and setOrderIdArrayList convert between that
 * string and an ArrayList. toMap turns the declared fields into a name-to-value map by reflection.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.database.model.base.EntityObject;
import com.alsalio.android.http.annotation.JSONField;
import com.alsalio.android.http.annotation.PackField;
import com.alsalio.android.http.util.JSONPack;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MergeOrderEntity implements EntityObject, Serializable {
	@JSONField(name = "mergeId")
	@PackField
	private String mergeId = "";
	
	@JSONField(name = "receiveTime")
	@PackField
	private int receiveTime; // 抢单时间
	
	@JSONField(name = "dispatchType")
	@PackField
	private int dispatchType; // 接单方式
	
	@JSONField(name = "state")
	@PackField
	private int state; // 状态
	
	@JSONField(name = "orderIdList")
	@PackField
	private String orderIdList; // 订单id列表

	@JSONField(name = "receiveTimeout")
	@PackField
	private int  receiveTimeout; // 接单超时时间
	public String getMergeId() {
		return mergeId;
	}

	public void setMergeId(String mergeId) {
		this.mergeId = mergeId;
	}

	public int getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(int receiveTime) {
		this.receiveTime = receiveTime;
	}

	public int getDispatchType() {
		return dispatchType;
	}

	public void setDispatchType(int dispatchType) {
		this.dispatchType = dispatchType;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getOrderIdList() {
		return orderIdList;
	}

	/**
	 * Parses orderIdList as a JSON array into a new ArrayList, keeping each element as
	 * JSONArray.get returns it; for example ["a","b"] gives a two-element list of Strings. Returns
	 * null when the string is null or is not a valid JSON array, so callers must handle null as
	 * well as the empty list that "[]" gives.
	 */
	public ArrayList getOrderIdArrayList() {
		ArrayList arrayList = null;
		if (orderIdList == null) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(orderIdList);
			arrayList = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				arrayList.add(array.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			arrayList = null;
		}

		return arrayList;
	}
	
	/**
	 * Replaces orderIdList with the list written as a JSON array string; the list must not be
	 * null, and an empty list stores "[]".
	 */
	public void setOrderIdArrayList(ArrayList arrayList) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < arrayList.size(); i++) {
			array.put(arrayList.get(i));
		}
		this.orderIdList = array.toString();
	}

	public void setOrderIdList(String orderIdList) {
		this.orderIdList = orderIdList;
	}

	public int getReceiveTimeout() {
		return receiveTimeout;
	}

	public void setReceiveTimeout(int receiveTimeout) {
		this.receiveTimeout = receiveTimeout;
	}

	/**
	 * Keys are Java field names, not JSONField names, and static fields are included too. A failed
	 * read leaves that value null.
	 */
	@Override
	public Map<String, Object> toMap() {
		Class clazz = getClass();
		Field[] fields = clazz.getDeclaredFields();
		Map<String, Object> map = new HashMap<String, Object>();
		for(Field field : fields){
			if(field.getAnnotation(Deprecated.class) != null)continue;
			
			Object object = null;
			try {
				object = field.get(this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			
			PackField packField = field.getAnnotation(PackField.class);
			// A field whose PackField type is "serializable" becomes its packed JSON string, or ""
			// when null. A field declared exactly as List becomes a JSON array string.
			if(packField != null && packField.type().equals("serializable")){
				if(object != null){
					JSONPack pack = JSONPack.create(object);
					object = pack.toString();
				}else{
					object = "";
				}
			}
			
			//list
			if(field.getType() == List.class){
				JSONArray array = JSONPack.createJSONArray((List) object);
				object = array.toString();
			}
			map.put(field.getName(), object);
		}
		return map;
	}
}
