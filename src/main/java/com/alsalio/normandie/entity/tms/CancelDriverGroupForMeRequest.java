/*
 * A request to cancelGroupShareForMe on simpleGroupService that carries only a group id and no
 * target user, and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 司机组分享删除（针对自己）
 */
@RpcMethod(service = "simpleGroupService", method = "cancelGroupShareForMe", result = Boolean.class)
public class CancelDriverGroupForMeRequest implements RpcRequest {

	public String gid;
}
