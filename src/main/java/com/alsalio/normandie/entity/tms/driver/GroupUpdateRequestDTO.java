package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 司机组 - 更新接口
 */
@b(a = "simpleGroupService", b = "updateDriverGroup", c = Boolean.class)
public class GroupUpdateRequestDTO implements c {

	/**
	 * Group being updated.
	 */
	public String gid;

	public String name;

	/** 0-1 */
	public double divide;
}
