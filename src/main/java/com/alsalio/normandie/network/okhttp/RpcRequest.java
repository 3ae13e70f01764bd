package com.alsalio.normandie.network.okhttp;

/**
 * Marks a request of the OkHttp api: its public fields are the call's parameters, sent as
 * JSON, and its class carries the RpcMethod annotation naming the call.
 */
public interface RpcRequest {
}
