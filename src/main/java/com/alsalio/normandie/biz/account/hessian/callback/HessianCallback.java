package com.alsalio.normandie.biz.account.hessian.callback;

/**
 * Outcome of an account Hessian request, told on the main thread: the body of the answer, or a
 * message.
 */
public interface HessianCallback {

    void onSuccess(Object body);

    void onFailed(String message);
}
