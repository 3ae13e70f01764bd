package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 批次运单-送达状态(tms业务)
 */
@b(a = "simpleOrderService", b = "batchDeliver", c = Boolean.class)
public class BatchDeliver implements c {

}
