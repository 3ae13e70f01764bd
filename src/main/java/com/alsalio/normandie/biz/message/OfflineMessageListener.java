package com.alsalio.normandie.biz.message;

import android.util.Log;

import com.alsalio.android.http.message.base.MessageCenter;
import com.alsalio.normandie.network.callback.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线消息: each message of the answer goes to the message centre as a push would, so its handler
 * keeps it and the receipt marks it taken on the server.
 */
class OfflineMessageListener implements RequestListener {

    @Override
    public void onCompleted(JSONObject object) {
        JSONArray messages = object == null || object.optInt("state", -1) != 0 ? null : object.optJSONArray("data");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            MessageCenter.getInstance().receiveMessage(messages.opt(i).toString());
        }
    }

    @Override
    public void onException(Exception e) {
        Log.w("MessageBiz", "offline messages not fetched: " + e);
    }
}
