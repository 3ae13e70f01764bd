package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.entity.TeamGroupEntity;
import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 团队详情界面 -driver
 */
@b(a = "simpleGroupService", b = "getGroupDetail", c = TeamGroupEntity.class)
public class GroupDetailRequestDTO implements c {

	/**
	 * Group to show details for.
	 */
	public String gid;
}
