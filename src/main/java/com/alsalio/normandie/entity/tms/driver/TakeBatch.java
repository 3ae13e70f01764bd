package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 批次提货
 */
@b(a = "simpleOrderService", b = "takeBatch", c = Boolean.class)
public class TakeBatch implements c {

	/**
	 * Batch to pick up.
	 */
	public String batchNumber;
}
