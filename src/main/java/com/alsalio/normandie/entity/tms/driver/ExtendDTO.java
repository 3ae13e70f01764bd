/*
 * Holds four int order states of a batch and is carried as the extend field of the batch list
 * items.
 */
package com.alsalio.normandie.entity.tms.driver;

import java.io.Serializable;

public class ExtendDTO implements Serializable{

	/** 提货状态---根据提货验证码提货司机是否提货完成 */
	public int orderState1;

	/** 装车状态---装车二次扫描 */
	public int orderState2;

	/** 出站状态---车辆调度根据二次扫描重量/体积获取车辆 */
	public int orderState3;

	/** 发车状态----司机点击开始线路变成发车 */
	public int orderState4;
}
