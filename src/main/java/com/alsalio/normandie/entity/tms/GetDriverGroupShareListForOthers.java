package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.GroupShareForUserDTO;
import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 获取司机组分享关系列表(针对别人)
 */
@b(a = "simpleGroupService", b = "getGroupShareListForOthers", c = GroupShareForUserDTO.class, d = "api.list")
public class GetDriverGroupShareListForOthers implements c {

	/**
	 * Group whose share relations with other users are listed.
	 */
	public String gid;

	/**
	 * Offset paging by skip and limit, not page and size as in the other list requests.
	 */
	public int skip;

	public int limit;
}
