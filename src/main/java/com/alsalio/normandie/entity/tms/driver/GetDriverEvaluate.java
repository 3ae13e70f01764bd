package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.android.user.entity.DriverEvaluateEntity;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 司机评价查询
 */
@RpcMethod(service = "simpleEvaluateService", method = "getDriverEvaluate", result = DriverEvaluateEntity.class)
public class GetDriverEvaluate implements RpcRequest {

	/**
	 * 司机userId
	 */
	public String driverUserId;
}
