/*
 * A paged request to queryDriverAllotBatch that declares QueryDriverAllotBatchDTO items under
 * api.list.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

@RpcMethod(service = "simpleOrderService", method = "queryDriverAllotBatch", result = QueryDriverAllotBatchDTO.class, path = "api.list")
public class QueryDriverAllotBatch implements RpcRequest {

	/**
	 * Both page and size default to 0.
	 */
	public int page;

	public int size;
}
