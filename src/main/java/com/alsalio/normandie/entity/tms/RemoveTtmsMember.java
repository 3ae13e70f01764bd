/*
 * A request to removeTtmsMember on simpleTtmsService that removes the member with the given uid
 * and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 移除车组成员
 */
@RpcMethod(service = "simpleTtmsService", method = "removeTtmsMember", result = Boolean.class)
public class RemoveTtmsMember implements RpcRequest {

	public String memberUid;
}
