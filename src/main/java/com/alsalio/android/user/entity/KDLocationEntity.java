package com.alsalio.android.user.entity;

import java.io.Serializable;

/**
 * Description: 封装高德地图坐标和附近定位信息
 */
public class KDLocationEntity implements Serializable{
	public double lat;//纬度
	public double lng;//经度
	public String address;//详细地址
	public String province;//省
	public String cityName;//城市名称
	public String district;//区
	public String street;//街道地址
	public String cityCode;//城市编码
	public String poiName;//地址名称
	public float speed;
	public float bearing;
	public double altitude;
	public boolean isGaoDe=true;//是否来自高德地图

}
