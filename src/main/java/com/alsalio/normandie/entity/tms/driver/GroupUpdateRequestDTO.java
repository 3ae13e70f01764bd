/*
 * Updates a group through updateDriverGroup using the same name and divide fields as creation plus
 * a gid that picks the group, and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 司机组 - 更新接口
 */
@RpcMethod(service = "simpleGroupService", method = "updateDriverGroup", result = Boolean.class)
public class GroupUpdateRequestDTO implements RpcRequest {

	public String gid;

	public String name;

	/** 0-1 */
	public double divide;
}
