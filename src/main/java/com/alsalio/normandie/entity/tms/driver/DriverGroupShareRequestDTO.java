/*
 * A request to addDriverGroupShare on simpleGroupService that adds a share for the group gid and
 * declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 司机组分享新增
 */
@RpcMethod(service = "simpleGroupService", method = "addDriverGroupShare", result = Boolean.class)
public class DriverGroupShareRequestDTO implements RpcRequest {

	public String gid;
}
