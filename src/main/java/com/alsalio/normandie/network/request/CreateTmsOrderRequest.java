package com.alsalio.normandie.network.request;

import com.alsalio.android.user.entity.ttms.TtmsCreateOrderEntity;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 给承运商发单: creates a TTMS order for the carrier.
 */
@RpcMethod(service = "simpleTtmsService", method = "createTtmsOrder", result = Object.class)
public class CreateTmsOrderRequest implements RpcRequest {

    public String carrierUid;

    public TtmsCreateOrderEntity request;
}
