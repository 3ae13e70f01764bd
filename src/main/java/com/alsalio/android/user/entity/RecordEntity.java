/*
 * Describes one voice recording tied to an order number: local file path, network path, duration
 * and download state, each tagged with a JSON key for packing. The download-state constants are
 * the values downloadState takes, and the order bill screen plays the local file only when the
 * state equals DOWNLOAD_STATE_SUCCESS. toMap turns the declared fields into a name-to-value map by
 * reflection.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.database.model.base.EntityObject;
import com.alsalio.android.http.annotation.JSONField;
import com.alsalio.android.http.annotation.PackField;
import com.alsalio.android.http.util.JSONPack;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RecordEntity implements EntityObject, Serializable {

	@JSONField(name = "orderNumber")
	@PackField
	private String orderNumber;
	
	@JSONField(name = "locationUrl")
	@PackField
	private String locationUrl; // 本地文件路径
	
	@JSONField(name = "netUrl")
	@PackField
	private String netUrl; // 网络文件路径

	@JSONField(name = "length")
	@PackField
	private int length; // 时长

	@JSONField(name = "downloadState")
	@PackField
	private int downloadState; // 下载状态

	/**
	 * Values stored in downloadState: 0 failed, 1 succeeded, 2 in progress. A new entity starts at
	 * 0 because the int field defaults to zero.
	 */
	public static final int DOWNLOAD_STATE_FAILED = 0; //下载失败状态

	public static final int DOWNLOAD_STATE_SUCCESS = 1;//下载成功状态

	public static final int DOWNLOAD_STATE_DOWNING = 2;//正在下载状态

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	/**
	 * Walks every declared field, so the three static download-state constants also enter the map
	 * under their own names beside the instance fields. Deprecated fields are skipped, and keys
	 * are Java field names.
	 */
	@Override
	public Map<String, Object> toMap() {
		Class clazz = getClass();
		Field[] fields = clazz.getDeclaredFields();
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			if (field.getAnnotation(Deprecated.class) != null)
				continue;

			Object object = null;
			try {
				object = field.get(this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			PackField packField = field.getAnnotation(PackField.class);
			if (packField != null && packField.type() == "serializable") {
				if (object != null) {
					JSONPack pack = JSONPack.create(object);
					object = pack.toString();
				} else {
					object = "";
				}
			}
			if (field.getType() == List.class) {
				JSONArray array = JSONPack.createJSONArray((List) object);
				object = array.toString();
			}
			params.put(field.getName(), object);
		}
		return params;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getLocationUrl() {
		return locationUrl;
	}

	public void setLocationUrl(String locationUrl) {
		this.locationUrl = locationUrl;
	}

	public String getNetUrl() {
		return netUrl;
	}

	public void setNetUrl(String netUrl) {
		this.netUrl = netUrl;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

}
