/*
 * Carries the invite reply back to the add-driver screen on the UI thread. The reply's state goes
 * to QueryResultRunnable, and a failure goes to QueryFailedRunnable.
 */
package com.alsalio.freight.activity.drivergroup;

import com.alsalio.normandie.network.callback.RequestListener;

import org.json.JSONObject;

class QueryResponseCallback implements RequestListener {

    final AddDriverQueryClickListener listener;

    QueryResponseCallback(AddDriverQueryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(JSONObject obj) {
        // optInt yields 0 when state is missing, and it is read before the finishing check.
        int state = obj.optInt("state");
        if (listener.activity.isFinishing()) {
            return;
        }
        listener.activity.runOnUiThread(new QueryResultRunnable(this, state));
    }

    @Override
    public void onException(Exception e) {
        // A finishing activity gets neither runnable.
        if (listener.activity.isFinishing()) {
            return;
        }
        listener.activity.runOnUiThread(new QueryFailedRunnable(this));
    }

}
