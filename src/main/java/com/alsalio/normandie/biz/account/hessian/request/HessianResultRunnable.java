package com.alsalio.normandie.biz.account.hessian.request;

import com.alsalio.normandie.biz.account.hessian.callback.HessianCallback;

/**
 * Tells a HessianCallback the outcome of its request, on the main thread.
 */
class HessianResultRunnable implements Runnable {

    final HessianCallback callback;
    final boolean success;
    final Object body;
    final String message;

    HessianResultRunnable(HessianCallback callback, boolean success, Object body, String message) {
        this.callback = callback;
        this.success = success;
        this.body = body;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onSuccess(body);
        } else {
            callback.onFailed(message);
        }
    }
}
