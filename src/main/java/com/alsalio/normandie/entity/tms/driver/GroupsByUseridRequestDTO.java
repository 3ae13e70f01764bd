package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.entity.DriverGroupListInfo;
import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

@b(a = "simpleGroupService", b = "getOthersGroupByUserid", c = DriverGroupListInfo.class)
public class GroupsByUseridRequestDTO implements c {

	/**
	 * User whose groups are fetched.
	 */
	public String userid;
}
