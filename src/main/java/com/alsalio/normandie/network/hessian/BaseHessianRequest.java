package com.alsalio.normandie.network.hessian;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;

/**
 * A request on one Hessian service: HessianManager.submitRequest makes the proxy of the service
 * interface at the URL and, on a pool thread, hands it to onGetServiceSuccess, which makes the
 * calls; a failure to reach the service or of a call goes to onFailed.
 */
public abstract class BaseHessianRequest {

    private final Class<?> serviceClass;
    private final String serviceUrl;

    public BaseHessianRequest(Class<?> serviceClass, String serviceUrl) {
        this.serviceClass = serviceClass;
        this.serviceUrl = serviceUrl;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /** Called on a pool thread with the proxy of the service; calls on it block. */
    public abstract void onGetServiceSuccess(Object serviceResult) throws Exception;

    public abstract void onFailed(String errorMessage);

    /** A readable message of a failed call: the remote cause where the proxy wrapped one. */
    static String messageOf(Throwable e) {
        Throwable cause = e;
        while ((cause instanceof UndeclaredThrowableException || cause instanceof InvocationTargetException)
                && cause.getCause() != null) {
            cause = cause.getCause();
        }
        String message = cause.getMessage();
        return message != null ? message : "连接服务器异常";
    }
}
