package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 大车车队邀请
 */
@RpcMethod(service = "simpleGroupService", method = "replyInvitation", result = Boolean.class)
public class GroupInvitationRequestDTO implements RpcRequest {

	/**
	 * 是否接受
	 */
	public boolean accept;

	/**
	 * 车组Id
	 */
	public String gid;
}
