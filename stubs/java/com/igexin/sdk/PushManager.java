// Stand-in for Getui's PushManager. There is no push server: it keeps the app's push service and
// intent service classes, and deliverPayload hands a payload to the intent service the way a push
// arrives (a new instance of the registered service gets onReceiveMessageData).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<?> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pushServiceClass = pushServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        if (this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        this.intentServiceClass = serviceClass;
    }

    public Class<?> getPushServiceClass() {
        return pushServiceClass;
    }

    public Class<? extends GTIntentService> getIntentServiceClass() {
        return intentServiceClass;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    /**
     * Delivers one pass-through payload to the registered intent service, on the calling thread.
     * Returns false when no intent service is registered.
     */
    public static boolean deliverPayload(Context context, byte[] payload) {
        PushManager manager = getInstance();
        Class<? extends GTIntentService> serviceClass = manager.intentServiceClass;
        if (serviceClass == null) {
            return false;
        }
        Context target = context != null ? context : manager.context;
        Intent intent = new Intent(target, serviceClass);
        intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        intent.putExtra(GTIntentService.EXTRA_APP_ID, "");
        intent.putExtra(GTIntentService.EXTRA_TASK_ID, "");
        intent.putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString());
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, manager.clientId);
        GTIntentService service;
        try {
            service = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
        }
        service.dispatch(target, intent);
        return true;
    }
}
