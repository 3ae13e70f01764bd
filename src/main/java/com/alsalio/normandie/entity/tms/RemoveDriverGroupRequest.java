package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 司机组 - 删除
 */
@b(a = "simpleGroupService", b = "removeGroup", c = Boolean.class)
public class RemoveDriverGroupRequest implements c {

	/**
	 * Id of the group to delete.
	 */
	public String gid;
}
