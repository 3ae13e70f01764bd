/*
 * Asks getOthersGroupByUserid for the given user's groups, answered by one DriverGroupListInfo
 * without an api.list path.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.entity.DriverGroupListInfo;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

@RpcMethod(service = "simpleGroupService", method = "getOthersGroupByUserid", result = DriverGroupListInfo.class)
public class GroupsByUseridRequestDTO implements RpcRequest {

	public String userid;
}
