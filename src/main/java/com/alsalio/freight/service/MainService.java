/*
 * Long-lived Android service that sets up push delivery. On creation it marks the application
 * active, registers one MessageCenter handler per message type name, and starts the push SDK so
 * that DemoIntentService receives payloads and feeds them into those handlers. Other code drives
 * it by sending intents with START, STOP or KEEP actions, through the helper methods, to
 * onStartCommand. onDestroy undoes the registration and the active flag. A static field caches the
 * object returned by getInstance and is cleared on destroy.
 */
package com.alsalio.freight.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.alsalio.android.user.util.Logger;
import com.alsalio.freight.R;
import com.alsalio.freight.message.AsyncMessageHandler;
import com.alsalio.freight.message.NoticePushHandler;
import com.alsalio.freight.message.OrderNotifier;
import com.alsalio.freight.message.OrderPaymentMessageHandler;
import com.alsalio.freight.message.PushMessageHandler;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.android.http.message.base.MessageCenter;

public class MainService extends Service {

    /**
     * Only getInstance assigns this, not the system when it creates the service, and onDestroy
     * resets it to null.
     */
    private static MainService instance=null;

    private AbsApplication appContext;
    private Bitmap launcherIcon;

    private String tag = "MainService";

    public static MainService getInstance() {
        if (instance == null) {
            instance = new MainService();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set here and reset in onDestroy, so the flag covers the whole service lifetime.
        AbsApplication.instance.setActive(true);

        // The handlers are registered before the push SDK is initialized below, so they are
        // already in place before the SDK can deliver anything.
        registerMessageHandlers();

        appContext = AbsApplication.instance;

        launcherIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.ic_launcher);

        // initialize starts the SDK with DemoPushService as its service, and the next call routes
        // its messages to DemoIntentService.
        PushManager.getInstance().initialize(appContext, DemoPushService.class);

        PushManager.getInstance().registerPushIntentService(appContext, DemoIntentService.class);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service.onStartCommand returns START_STICKY, so after the process is killed
        // the system may restart the service with a null intent, which the next branch handles.
        int ret = super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            Log.e("Push_onStartCommand", "intent==null");
            // On a sticky restart the service sends itself the START action, so the restart goes
            // through the normal action path.
            Intent i = new Intent(AbsApplication.instance, getServiceInstance().getClass());
            i.setAction("com.alsalio.service.freight.action.SERVICESTART");
            getApplicationContext().startService(i);
        } else {
            // The action is compared against three fixed strings, and an intent carrying any other
            // action does nothing here.
            if (intent.getAction().equals("com.alsalio.service.freight.action.SERVICESTOP")) {
                Logger.getInstance().info(tag, "服务停止:" + getClass().getName());
                // stopSelf leads to onDestroy, which unregisters the handlers and clears the
                // active flag.
                this.stopSelf();
            } else if (intent.getAction().equals("com.alsalio.service.freight.action.SERVICESTART")) {
            } else if (intent.getAction().equals("com.alsalio.service.freight.action.KEEP")) {
                // 保持MQTT推送连接: PushService 已连接时不再重复建立
                startService(new Intent(this, PushService.class).setAction("com.alsalio.service.freight.action.SERVICESTART"));
            }
        }
        return ret;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Passing true also removes any notification posted while the service was in the
        // foreground.
        this.stopForeground(true);

        // This service's handlers are unregistered here (a name another push service still registers
        // keeps its handler), and onCreate registers them again on the next start.
        for (String name : new String[]{"OrderStateMessage", "GroupOpMessage", "SystemMessage", "UserStateMessage", "GenericMessage"}) {
            MessageCenter.getInstance().unregister(name);
        }

        AbsApplication.instance.setActive(false);

        // Clearing the cache lets the next getInstance call create a new object.
        instance = null;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START is sent through the application context. If the service is not running, the system
     * creates it first, which runs onCreate's setup.
     */
    public void startPushService2() {
        Log.e("MainService", "startPushService()");
        Context context = AbsApplication.instance;
        Intent intent = new Intent(context, MainService.class);
        intent.setAction("com.alsalio.service.freight.action.SERVICESTART");
        context.startService(intent);

    }

    /**
     * STOP is delivered through startService, so a service that is not running is first created,
     * running onCreate's setup, and then stops itself in onStartCommand.
     */
    public void stopPushService2() {
        Log.e("MainService", "stopPushService()");
        Context context = AbsApplication.instance;
        Intent intent = new Intent(context, MainService.class);
        intent.setAction("com.alsalio.service.freight.action.SERVICESTOP");
        context.startService(intent);
    }

    /**
     * Each KEEP intent makes onStartCommand forward a START action to PushService.
     */
    public void sendKeepAlive() {
        Context context = AbsApplication.instance;
        Intent intent = new Intent(context, MainService.class);
        intent.setAction("com.alsalio.service.freight.action.KEEP");
        context.startService(intent);
    }

    /**
     * 返回当前服务实例.
     */
    protected MainService getServiceInstance() {
        return MainService.getInstance();
    }

    /**
     * 注册各类推送消息的处理器.
     */
    protected void registerMessageHandlers() {
        // The keys are the same five names onDestroy unregisters, and each handler gets the
        // Application as its context.
        MessageCenter.getInstance().registerHandler("OrderStateMessage", new OrderNotifier(getApplication()));
        MessageCenter.getInstance().registerHandler("GroupOpMessage", new AsyncMessageHandler(getApplication()));
        MessageCenter.getInstance().registerHandler("SystemMessage", new PushMessageHandler(getApplication()));
        MessageCenter.getInstance().registerHandler("UserStateMessage", new NoticePushHandler(getApplication()));
        MessageCenter.getInstance().registerHandler("GenericMessage", new OrderPaymentMessageHandler(getApplication()));
        MessageCenter.getInstance().setOnCompleteListener(new ReceiptSender());
    }

}
