package com.alsalio.android.http.base;

import org.json.JSONObject;

/**
 * A completion listener of a REST request that hands the answer to result().
 */
public abstract class OnCompletedListener implements BaseHttpRequest.OnCompletedListener {

    @Override
    public void onCompleted(JSONObject object) {
        result(object);
    }

    public abstract void result(JSONObject result);
}
