/*
 * A request to cancelGroupShareForOthers on simpleGroupService that pairs a group id with the user
 * whose share is cancelled, and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 司机组分享取消（针对别人）
 */
@RpcMethod(service = "simpleGroupService", method = "cancelGroupShareForOthers", result = Boolean.class)
public class CancelDriverGroupForOtherRequest implements RpcRequest {

	public String targetUid;

	public String gid;
}
