package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

@b(a = "simpleOrderService", b = "queryDriverAllotBatch", c = QueryDriverAllotBatchDTO.class, d = "api.list")
public class QueryDriverAllotBatch implements c {

	/**
	 * Page index for the allotted batches list.
	 */
	public int page;

	public int size;
}
