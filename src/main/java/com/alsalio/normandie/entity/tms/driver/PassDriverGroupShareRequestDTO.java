package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 审核司机组分享
 */
@b(a = "simpleGroupService", b = "passDriverGroupShare", c = Boolean.class)
public class PassDriverGroupShareRequestDTO implements c {

	/** 记录Id */
	public String id;

	/**申请者ID*/
	public String targetUid;

	/**
	 * PassType
	 */
	public int passType;

}
