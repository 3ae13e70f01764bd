package com.alsalio.normandie.network.request;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 是否为承运商成员: whether the member belongs to the shipper's carriers.
 */
@RpcMethod(service = "simpleTtmsService", method = "checkIsEmployee", result = Boolean.class)
public class CheckIsEmployee implements RpcRequest {

    public String memberUid;
}
