package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 根据批次号完善提货信息
 */
@b(a = "simpleOrderService", b = "batchDeliverByBatchNumber", c = Boolean.class)
public class BatchDeliverByBatchNumber implements c {

	/**
	 * Batch whose pickup details are completed.
	 */
	public String batchNumber;
}
