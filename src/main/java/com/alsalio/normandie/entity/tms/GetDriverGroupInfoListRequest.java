/*
 * A request to getGroupInfoList on simpleGroupService that declares a list of DriverGroupDTO under
 * api.list and is filtered by one int type.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 获取司机组列表
 */
@RpcMethod(service = "simpleGroupService", method = "getGroupInfoList", result = DriverGroupDTO.class, path = "api.list")
public class GetDriverGroupInfoListRequest implements RpcRequest {

	/**
	 * This field holds 0 when the caller does not set it.
	 */
	public int type;
}
