/*
 * Holds a driver group that is read from JSON and packed back through the annotated fields,
 * including its address and driver list. getDriversSorted refreshes each driver's online flag from
 * its last update time before handing the list to DriverSorter, so the sort sees current flags.
 * The JSON-text address setter and the JSONArray driver setter parse with JsonUtil; on failure
 * they log and keep the previous value.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.http.annotation.JSONSerializable;
import com.alsalio.android.http.annotation.PackField;
import com.alsalio.android.user.util.Logger;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.utils.DriverSorter;
import com.umbra.common.util.JsonField;
import com.umbra.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class DriverGroupEntity extends JSONSerializable {
	private static String TAG = DriverGroupEntity.class.getSimpleName();
	@PackField
	@JsonField(name = "uid")
	private String uid;
	@PackField
	@JsonField(name = "name")
	private String name;
	@PackField
	@JsonField(name = "path")
	private String path;
	@PackField
	@JsonField(name = "type")
	private int type;
	@PackField
	@JsonField(name = "created")
	private int created;
	@PackField
	@JsonField(name = "updated")
	private int updated;
	@PackField
	@JsonField(name = "captain")
	private String captain;
	@PackField
	@JsonField(name = "declaration")
	private String declaration;
	@PackField
	@JsonField(name = "address")
	private AddressEntity address;
	@PackField
	@JsonField(name = "numDrivers")
	private int numDrivers;
	@PackField(type="list")
	@JsonField(name = "drivers")
	private List<DriverEntity> drivers = new ArrayList<DriverEntity>();

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCaptain() {
		return captain;
	}

	public void setCaptain(String captain) {
		this.captain = captain;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public int getNumDrivers() {
		return numDrivers;
	}

	public void setNumDrivers(int numDrivers) {
		this.numDrivers = numDrivers;
	}

	/**
	 * Returns the stored list itself, so changes made by callers alter this group.
	 */
	public List<DriverEntity> getDrivers() {
		return drivers;
	}

	/**
	 * Marks the driver online when its updated time, in epoch seconds, is at most 5 minutes old
	 * after rounding to whole minutes: 330 seconds rounds to 6 and goes offline, 320 seconds
	 * rounds to 5 and stays online. The returned car state is ignored by its only caller.
	 */
	private int updateCarState(final DriverEntity driverEntity){
		int carState = driverEntity.getCarState();
		int update = driverEntity.getUpdated();
		Long new_offlinetime =new Long(Calendar.getInstance().getTimeInMillis()/1000);
		double diff = Math.round(((double)(new_offlinetime.intValue()-update))/(double)60);
		driverEntity.setIsOnline(diff > 5 ? false: true);
		return carState;
	}

	/**
	 * Updates every driver's flag first, then passes the stored list itself to DriverSorter and
	 * returns that same list rather than a copy.
	 */
	public List<DriverEntity> getDriversSorted() {
		for (final DriverEntity driverEntity : drivers) {
			//更新车主在线不在线标志
			updateCarState(driverEntity);
		}
		DriverSorter.sortDrivers(drivers);
		return drivers;
	}

	public void setDrivers(List<DriverEntity> driverList) {
		this.drivers = driverList;
	}

	/**
	 * If parsing throws, drivers keeps its previous list and the error is only logged.
	 */
	public void setDriverList(JSONArray jsonArray) {
		try {
			drivers = JsonUtil.parseArray(
					jsonArray, DriverEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().error(TAG, e.getMessage());
		}
	}

	public int getCreated() {
		return created;
	}

	public void setCreated(int created) {
		this.created = created;
	}

	public int getUpdated() {
		return updated;
	}

	public void setUpdated(int updated) {
		this.updated = updated;
	}

	public AddressEntity getAddress() {
		return address;
	}

	public void setAddress(AddressEntity address) {
		this.address = address;
	}

	/**
	 * Overload taking JSON text; a parse failure leaves the old address in place.
	 */
	public void setAddress(String address) {
		try {
			this.address = JsonUtil.parseObject(address, AddressEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().error(TAG, e.getMessage());
		}
	}

}
