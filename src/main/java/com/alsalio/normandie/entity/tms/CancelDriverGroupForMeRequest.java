package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 司机组分享删除（针对自己）
 */
@b(a = "simpleGroupService", b = "cancelGroupShareForMe", c = Boolean.class)
public class CancelDriverGroupForMeRequest implements c {

	/**
	 * Group whose share to the current user is removed; no target user is needed here.
	 */
	public String gid;
}
