package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 批次运单-送达状态(tms业务)
 */
@RpcMethod(service = "simpleOrderService", method = "batchDeliver", result = Boolean.class)
public class BatchDeliver implements RpcRequest {

}
