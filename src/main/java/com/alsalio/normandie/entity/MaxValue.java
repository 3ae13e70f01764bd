/*
 * Builds a MaxValue from a map of string limits keyed by crosstown and long-distance property
 * names. It returns null instead of a partial object when the data is not such a map, a key is
 * missing or a value is not a number.
 */
package com.alsalio.normandie.entity;

import java.util.HashMap;

public class MaxValue {
	public double maxVolume;
	public  double maxWeight;
	public  double maxvolumeLong;
	public  double maxWeigthLong;
	public  double maxCountLong;

	public static MaxValue parseToMaxValue(Object data){
		MaxValue maxValue=new MaxValue();
		try {
			HashMap<String,String> mapdata  =(HashMap<String,String>)data;
			maxValue.maxVolume=Double.parseDouble(mapdata.get("crosstown.max.volume"));
			maxValue.maxWeight=Double.parseDouble(mapdata.get("crosstown.max.weight"));
			maxValue.maxvolumeLong=Double.parseDouble(mapdata.get("longdistance.max.volume"));
			maxValue.maxWeigthLong=Double.parseDouble(mapdata.get("longdistance.max.weight"));
			maxValue.maxCountLong=Double.parseDouble(mapdata.get("longdistance.max.itemcount"));
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
		return  maxValue;
	}

}
