package com.alsalio.normandie.biz.request.callback;

/**
 * Outcome of a module request, with the key of what was asked for (e.g. the ad position).
 */
public abstract class RequestCallback {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public abstract void onSuccess(int code);

    public abstract void onFailure(int code, String error);
}
