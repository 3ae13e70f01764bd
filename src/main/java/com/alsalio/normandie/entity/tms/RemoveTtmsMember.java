package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 移除车组成员
 */
@b(a = "simpleTtmsService", b = "removeTtmsMember", c = Boolean.class)
public class RemoveTtmsMember implements c {

	/**
	 * Member is removed by uid, while AddTtmsMember adds by phone.
	 */
	public String memberUid;
}
