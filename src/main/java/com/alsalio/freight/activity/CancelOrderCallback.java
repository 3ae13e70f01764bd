package com.alsalio.freight.activity;

import android.os.Message;

import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

import org.json.JSONObject;

/**
 * Answer of the cancel request: state 0 closes the page as cancelled, anything else (or a failure)
 * tells the user. The page is updated on the main thread through its handler.
 */
class CancelOrderCallback implements RequestListener {

    final MatchingActivity activity;
    final ConfirmDialog dialog;
    final boolean reset;

    CancelOrderCallback(MatchingActivity activity, ConfirmDialog dialog, boolean reset) {
        this.activity = activity;
        this.dialog = dialog;
        this.reset = reset;
    }

    @Override
    public void onCompleted(JSONObject result) {
        if (result != null && result.optInt("state", -1) == 0) {
            Message.obtain(activity.messageHandler, 4, reset ? 1 : 0, 0, dialog).sendToTarget();
        } else {
            String msg = result == null ? null : result.optString("msg", null);
            Message.obtain(activity.messageHandler, 5, msg).sendToTarget();
        }
    }

    @Override
    public void onException(Exception e) {
        Message.obtain(activity.messageHandler, 5, null).sendToTarget();
    }
}
