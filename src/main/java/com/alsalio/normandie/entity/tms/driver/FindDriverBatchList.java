/*
 * A paged request to findDriverBatchList that declares FindDriverBatchListDTO items under
 * api.list.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * TMS 运输清单查询
 */
@RpcMethod(service = "simpleOrderService", method = "findDriverBatchList", result = FindDriverBatchListDTO.class, path = "api.list")
public class FindDriverBatchList implements RpcRequest {

	/**
	 * This field holds 0 until the caller sets it.
	 */
	public int page;

	public int size;
}
