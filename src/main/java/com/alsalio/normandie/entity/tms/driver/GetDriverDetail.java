package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 通过userId 查询驾驶员信息
 */
@b(a = "simpleDriverService", b = "getByUserId", c = DriverEntity.class)
public class GetDriverDetail implements c {

	/**
	 * Looks up the driver by user id.
	 */
	public String userId;
}
