/*
 * A request to findDriversByGroup that declares DriverEntity items under api.list and nests a
 * QueryDriverRequestDTO beside its own filter strings.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 查询车组下的司机
 */
@RpcMethod(service = "simpleGroupService", method = "findDriversByGroup", result = DriverEntity.class, path = "api.list")
public class FindDriversByGroup implements RpcRequest {

	/**
	 * This field is null unless the caller sets it, and its gids field is separate from the gids
	 * field below.
	 */
	public QueryDriverRequestDTO request;

	public String gids;

	public String carStates;

	public String carModes;
}
