package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 司机组 - 创建接口
 */
@b(a = "simpleGroupService", b = "createDriverGroup", c = Boolean.class)
public class GroupCreateRequestDTO implements c {

	/**
	 * Name of the new group.
	 */
	public String name;

	/** 0-1 */
	public double divide;
}
