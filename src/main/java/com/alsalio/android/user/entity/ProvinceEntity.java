/*
 * Holds a province name and its city list, read from and packed to JSON through the annotated
 * fields.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.http.annotation.PackField;
import com.alsalio.android.user.util.Logger;
import com.umbra.common.util.JsonField;
import com.umbra.common.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProvinceEntity implements Serializable {
	private static String TAG = ProvinceEntity.class.getSimpleName();
	@PackField
	@JsonField(name = "province")
	private String province;
	@PackField(type="list")
	@JsonField(name = "cities")
	private List<CityEntity4Province> cityEntitys = new ArrayList<CityEntity4Province>();

	/**
	 * Returns the stored list itself, so changes made by callers alter this province.
	 */
	public List<CityEntity4Province> getCityEntitys() {
		return cityEntitys;
	}

	public void setCityEntitys(List<CityEntity4Province> cityEntitys) {
		this.cityEntitys = cityEntitys;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Replaces the city list with the parsed array; if parsing throws, the previous list stays and
	 * the error is only logged.
	 */
	public void setCityList(JSONArray jsonArray){
		try {
			cityEntitys = JsonUtil.parseArray(
					jsonArray, CityEntity4Province.class);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().error(TAG, e.getMessage());
		}
	}
}
