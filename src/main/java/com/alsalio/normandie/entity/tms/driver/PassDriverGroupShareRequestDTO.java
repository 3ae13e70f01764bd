package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 审核司机组分享
 */
@RpcMethod(service = "simpleGroupService", method = "passDriverGroupShare", result = Boolean.class)
public class PassDriverGroupShareRequestDTO implements RpcRequest {

	/** 记录Id */
	public String id;

	/**申请者ID*/
	public String targetUid;

	/**
	 * PassType
	 */
	public int passType;

}
