/*
 * Signs off a whole batch by its number through batchSignByBatchNumber, attaching a list of image
 * strings, and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

import java.util.List;

/**
 * 根据批次号签收
 */
@RpcMethod(service = "simpleOrderService", method = "batchSignByBatchNumber", result = Boolean.class)
public class BatchSignByBatchNumber implements RpcRequest {

    public String batchNumber;

    public List<String>  imgs;
}
