package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 大车车队邀请
 */
@b(a = "simpleGroupService", b = "replyInvitation", c = Boolean.class)
public class GroupInvitationRequestDTO implements c {

	/**
	 * 是否接受
	 */
	public boolean accept;

	/**
	 * 车组Id
	 */
	public String gid;
}
