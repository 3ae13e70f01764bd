package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 获取司机组列表
 */
@b(a = "simpleGroupService", b = "getGroupInfoList", c = DriverGroupDTO.class, d = "api.list")
public class GetDriverGroupInfoListRequest implements c {

	/**
	 * Group list type; the value 0 is sent when the caller does not set it.
	 */
	public int type;
}
