/*
 * A request to batchDeliverByBatchNumber on simpleOrderService that updates pickup details for the
 * batch with the given number, and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 根据批次号完善提货信息
 */
@RpcMethod(service = "simpleOrderService", method = "batchDeliverByBatchNumber", result = Boolean.class)
public class BatchDeliverByBatchNumber implements RpcRequest {

	public String batchNumber;
}
