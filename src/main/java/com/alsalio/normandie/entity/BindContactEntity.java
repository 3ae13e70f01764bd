/*
 * Holds one customer-binding check for a personal special line, copied from a TargetBindEntity.
 */
package com.alsalio.normandie.entity;

import com.alsalio.odin.bridge.dedicated.dto.entity.TargetBindEntity;

/**
 * 
 * 个人专线功能，客户校验
 *
 */
public class BindContactEntity {
	public String specialLineId;
	public String bindId;
	public int status;//0：未确定，1：司机同意，2：司机拒绝
	public String targetUserId;
	
	/**
	 * 是否是未确定的
	 * @return
	 */
	public boolean isUnsure(){
		// Only status 0 counts as unsure; 1 (accepted) and 2 (refused) both return false.
		return this.status == 0 ;
	}
	
	/**
	 * 克隆
	 * @param dto
	 * @return
	 */
	public static BindContactEntity clone(TargetBindEntity dto){
		// A null dto yields null instead of an empty entity.
		BindContactEntity entity = null;
		if(dto != null){
			entity = new BindContactEntity();
			entity.specialLineId = dto.getSpecialLineId();
			entity.bindId = dto.getBindId();
			entity.status = dto.getStatus();
			entity.targetUserId = dto.getTargetUserId();
		}
		return entity;
	}
	
}
