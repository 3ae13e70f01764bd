package com.alsalio.normandie.network.service;

import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.AsynBridgeModel;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Runs a ServiceCallTask against the service URL on the task pool. An answer other than an
 * RpcResponse is wrapped as the body of one (status 200); a status other than 200 is reported
 * to the listener as an error with that status and message. Subclasses may work on the answer
 * in handleResponse (on the pool thread) before the listener gets it.
 */
public class ServiceRequestTask<T> extends AsynBridgeModel<ServiceCallTask, T> {

    /** RpcResponse status of a call that went well. */
    public static final int STATUS_OK = 200;

    private final ServiceCallTask serviceCallTask;
    private final String serviceUrl;

    public ServiceRequestTask(ServiceCallTask serviceCallTask, String serviceUrl, ResultListener<T> listener) {
        super(listener);
        this.serviceCallTask = serviceCallTask;
        this.serviceUrl = serviceUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    @Override
    public ServiceCallTask getCondition() {
        return serviceCallTask;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onExecute(int requestCode, ServiceCallTask request) throws Throwable {
        Object answer = request.call(serviceUrl);
        RpcResponse response;
        if (answer instanceof RpcResponse) {
            response = (RpcResponse) answer;
        } else {
            response = new RpcResponse(STATUS_OK, answer, null);
        }
        if (response.getStatus() != STATUS_OK) {
            String message = response.getMessage() != null ? response.getMessage() : "请求失败(" + response.getStatus() + ")";
            throw new AsynEventException(response.getStatus(), message);
        }
        return (T) handleResponse(requestCode, response);
    }

    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        return result;
    }
}
