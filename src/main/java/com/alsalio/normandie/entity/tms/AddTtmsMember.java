package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 加入大车车组(针对大车司机)
 */
@b(a = "simpleTtmsService", b = "addTtmsMember", c = Boolean.class)
public class AddTtmsMember implements c {

	/**
	 * Phone number of the driver to add; this request identifies the member by phone rather than
	 * by user id.
	 */
	public String memberPhone;
}
