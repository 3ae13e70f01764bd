/*
 * Creates a driver group through createDriverGroup on simpleGroupService by sending its name and a
 * divide value, and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 司机组 - 创建接口
 */
@RpcMethod(service = "simpleGroupService", method = "createDriverGroup", result = Boolean.class)
public class GroupCreateRequestDTO implements RpcRequest {

	public String name;

	/** 0-1 */
	public double divide;
}
