/*
 * A request to addTtmsMember on simpleTtmsService that adds the member with the given phone number
 * and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 加入大车车组(针对大车司机)
 */
@RpcMethod(service = "simpleTtmsService", method = "addTtmsMember", result = Boolean.class)
public class AddTtmsMember implements RpcRequest {

	public String memberPhone;
}
