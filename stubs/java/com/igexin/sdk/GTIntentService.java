// Stand-in for Getui's GTIntentService: the app's push receiver service. A started intent that
// carries a payload (see PushManager.deliverPayload) reaches onReceiveMessageData.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";
    static final String EXTRA_TASK_ID = "com.igexin.sdk.taskid";
    static final String EXTRA_MESSAGE_ID = "com.igexin.sdk.messageid";
    static final String EXTRA_APP_ID = "com.igexin.sdk.appid";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    @Override
    protected void onHandleIntent(Intent intent) {
        dispatch(this, intent);
    }

    /** Hands a payload intent to onReceiveMessageData, with {@code context} as its context. */
    void dispatch(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PAYLOAD)) {
            return;
        }
        GTTransmitMessage message = new GTTransmitMessage(
                intent.getStringExtra(EXTRA_APP_ID),
                intent.getStringExtra(EXTRA_TASK_ID),
                intent.getStringExtra(EXTRA_MESSAGE_ID),
                intent.getByteArrayExtra(EXTRA_PAYLOAD),
                context.getPackageName(),
                intent.getStringExtra(EXTRA_CLIENT_ID));
        onReceiveMessageData(context, message);
    }
}
