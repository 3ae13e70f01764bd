package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 司机组分享取消（针对别人）
 */
@b(a = "simpleGroupService", b = "cancelGroupShareForOthers", c = Boolean.class)
public class CancelDriverGroupForOtherRequest implements c {

	/**
	 * User whose access to the shared group is cancelled.
	 */
	public String targetUid;

	/**
	 * Group to stop sharing; used together with targetUid above.
	 */
	public String gid;
}
