package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 司机组分享新增
 */
@b(a = "simpleGroupService", b = "addDriverGroupShare", c = Boolean.class)
public class DriverGroupShareRequestDTO implements c {

	/**
	 * Group to share.
	 */
	public String gid;
}
