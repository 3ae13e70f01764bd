/*
 * Records pickup of the batch named by batchNumber through takeBatch on simpleOrderService, and
 * declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 批次提货
 */
@RpcMethod(service = "simpleOrderService", method = "takeBatch", result = Boolean.class)
public class TakeBatch implements RpcRequest {

	public String batchNumber;
}
