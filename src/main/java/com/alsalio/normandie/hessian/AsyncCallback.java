package com.alsalio.normandie.hessian;

/**
 * Outcome of an asynchronous service call: the result with the context value the caller gave,
 * or a failure code.
 */
public abstract class AsyncCallback<T> {

    public abstract void success(T result, int context);

    public abstract void fail(int code);
}
