/*
 * Fetches one DriverEntity through getByUserId on simpleDriverService, using the user id string as
 * the only input.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 通过userId 查询驾驶员信息
 */
@RpcMethod(service = "simpleDriverService", method = "getByUserId", result = DriverEntity.class)
public class GetDriverDetail implements RpcRequest {

	public String userId;
}
