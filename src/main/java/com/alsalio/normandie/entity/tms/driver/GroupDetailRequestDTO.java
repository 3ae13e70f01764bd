/*
 * Fetches the detail of one group by gid through getGroupDetail on simpleGroupService, returned as
 * a single TeamGroupEntity.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.entity.TeamGroupEntity;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 团队详情界面 -driver
 */
@RpcMethod(service = "simpleGroupService", method = "getGroupDetail", result = TeamGroupEntity.class)
public class GroupDetailRequestDTO implements RpcRequest {

	public String gid;
}
