package com.alsalio.normandie.biz.user;

/**
 * Outcome of UserModule.checkToken, on the main thread: the token is still valid, or the
 * server's (or the network's) message. Override the outcomes that matter.
 */
public abstract class TokenCheckCallback {

    public void onSuccess() {
    }

    public void onFailed(String content) {
    }
}
