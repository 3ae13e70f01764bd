/*
 * Ties a service call, named by method and given its arguments, to the ShipperService interface
 * through ServiceCallTask.
 */
package com.alsalio.normandie.biz.share;

import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.shipper.ShipperService;

public class ShipperRequest extends ServiceCallTask {

	public ShipperRequest(String methodName, Object[] args) {
		super(methodName, ShipperService.class, args);
	}

}
