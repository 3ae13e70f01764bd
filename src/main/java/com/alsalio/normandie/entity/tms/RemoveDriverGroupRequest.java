/*
 * A request to removeGroup on simpleGroupService that deletes the group named by gid and declares
 * a Boolean result.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 司机组 - 删除
 */
@RpcMethod(service = "simpleGroupService", method = "removeGroup", result = Boolean.class)
public class RemoveDriverGroupRequest implements RpcRequest {

	public String gid;
}
