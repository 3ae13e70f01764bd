/*
 * A request to getGroupShareListForOthers that asks for the share records of one group, returned
 * as GroupShareForUserDTO items under api.list.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.GroupShareForUserDTO;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 获取司机组分享关系列表(针对别人)
 */
@RpcMethod(service = "simpleGroupService", method = "getGroupShareListForOthers", result = GroupShareForUserDTO.class, path = "api.list")
public class GetDriverGroupShareListForOthers implements RpcRequest {

	public String gid;

	/**
	 * Paging here uses skip and limit offsets instead of page and size, and both fields default to
	 * 0.
	 */
	public int skip;

	public int limit;
}
