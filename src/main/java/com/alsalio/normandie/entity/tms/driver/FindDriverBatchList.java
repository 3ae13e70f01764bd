package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * TMS 运输清单查询
 */
@b(a = "simpleOrderService", b = "findDriverBatchList", c = FindDriverBatchListDTO.class, d = "api.list")
public class FindDriverBatchList implements c {

	/**
	 * Page index for the batch list; unset means 0.
	 */
	public int page;

	public int size;
}
