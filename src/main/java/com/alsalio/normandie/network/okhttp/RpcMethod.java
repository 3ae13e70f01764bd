package com.alsalio.normandie.network.okhttp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the api call of an RpcRequest, as TMSApi does for the TMS requests: OkHttpRequestTask
 * posts the request as service "&lt;service&gt;.&lt;method&gt;" and reads the answer's body as
 * result (or as a list of result, see path).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RpcMethod {

    /** The api service, e.g. "simpleGroupService". */
    String service();

    /** The method of the service, e.g. "createDriverGroup". */
    String method();

    /** The class of the answer's body (of each item when the body is a list). */
    Class<?> result();

    /**
     * Empty: the body is one result. "api.list": the body is the list itself. Any other name:
     * the list under that name in the body.
     */
    String path() default "";
}
