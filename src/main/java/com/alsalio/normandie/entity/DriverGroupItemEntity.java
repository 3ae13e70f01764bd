/*
 * Driver group list row with id, name and whether a driver was added.
 */
package com.alsalio.normandie.entity;

public class DriverGroupItemEntity {
	/**
	 * 司机组id
	 */  
	public String groupId;
	/**
	 * 司机组名称
	 */
	public String groupName;
	/** 0:未添加司机，1：已添加司机 */
	public int state;
	
	/**
	 * 是否已经添加
	 * @return
	 */
	public boolean hasAdded(){
		return this.state != 0;
	}
}
