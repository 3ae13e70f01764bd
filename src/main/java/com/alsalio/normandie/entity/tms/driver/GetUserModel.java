package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;
import com.alsalio.service.user.api.entities.Account;

/**
 * 车组下司机信息
 */
@b(a = "simpleUserService", b = "getUserModel", c = Account.class)
public class GetUserModel implements c {

	/**
	 * Paging fields for the driver list of a car group.
	 */
	public int page;

	public int size;
}
