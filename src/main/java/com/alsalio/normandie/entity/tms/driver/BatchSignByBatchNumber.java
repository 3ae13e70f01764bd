package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

import java.util.List;

/**
 * 根据批次号签收
 */
@b(a = "simpleOrderService", b = "batchSignByBatchNumber", c = Boolean.class)
public class BatchSignByBatchNumber implements c {

    public String batchNumber;

    /**
     * Image list for the signing, sent with the batch number.
     */
    public List<String>  imgs;
}
