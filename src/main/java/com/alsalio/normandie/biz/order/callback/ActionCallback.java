package com.alsalio.normandie.biz.order.callback;

/**
 * Hears the end of an order action: success, or the failure message.
 */
public abstract class ActionCallback {

    public abstract void onSuccess();

    public abstract void onFailed(String message);
}
