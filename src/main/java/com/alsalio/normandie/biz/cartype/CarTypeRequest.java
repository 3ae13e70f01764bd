/*
 * Ties a service call, named by method and given its arguments, to the AppconfigService interface
 * through ServiceCallTask.
 */
package com.alsalio.normandie.biz.cartype;

import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.appconfig.AppconfigService;

public class CarTypeRequest extends ServiceCallTask {

	public CarTypeRequest(String methodName, Object[] args) {
		super(methodName, AppconfigService.class, args);
	}
}
