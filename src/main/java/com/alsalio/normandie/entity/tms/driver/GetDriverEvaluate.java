package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.android.user.entity.DriverEvaluateEntity;
import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 司机评价查询
 */
@b(a = "simpleEvaluateService", b = "getDriverEvaluate", c = DriverEvaluateEntity.class)
public class GetDriverEvaluate implements c {

	/**
	 * 司机userId
	 */
	public String driverUserId;
}
