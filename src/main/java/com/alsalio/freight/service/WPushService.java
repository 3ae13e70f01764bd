/*
 * Runs the same foreground push lifecycle as PushService on the WBasePushService base, without
 * location tracking. onCreate posts the ongoing notification and registers four handlers in the
 * MessageCenter singleton, which PushService also writes to under the same names. onStartCommand
 * starts or stops the service on the actions with the _W suffix. onDestroy removes the
 * notification and unregisters the four names.
 */
package com.alsalio.freight.service;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.alsalio.android.http.message.base.MessageCenter;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.android.user.service.wmqtt.WBasePushService;
import com.alsalio.freight.R;
import com.alsalio.freight.message.AsyncMessageHandler;
import com.alsalio.freight.message.NoticePushHandler;
import com.alsalio.freight.message.OrderNotifier;
import com.alsalio.freight.message.PushMessageHandler;

public class WPushService extends WBasePushService {

    /**
     * Shadows any TAG from the base class, so this service's log lines carry its own simple class
     * name.
     */
    public static final String TAG = WPushService.class.getSimpleName();

    /**
     * Not final. It has the same value as PushService's id, so both services use one notification
     * slot.
     */
    protected static int NOTIFICATION_ID = 137;

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 开启前台通知
         */
        startForeground(NOTIFICATION_ID, buildNotification("\u6b63\u5e38\u8fd0\u884c"));

        /**
         * 维持Handler的映射
         */
        registerHandlers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent means Android recreated this sticky service after killing it, so start()
        // runs again.
        if(null == intent){
            RemoteLogger.getInstance().log(TAG,"\u670d\u52a1\u88ab\u9500\u6bc1\uff0c\u91cd\u65b0\u542f\u52a8\u670d\u52a1:" + this.getClass().getName());
            super.start();
        }else{
            // The literal is compared first, so a missing action is not a NullPointerException.
            // Other actions only reach the base call.
            if("com.alsalio.service.freight.action.SERVICESTOP_W".equals(intent.getAction())){
                RemoteLogger.getInstance().log(TAG,"\u670d\u52a1\u505c\u6b62:" + this.getClass().getName());
                this.stopSelf();
            }else if("com.alsalio.service.freight.action.SERVICESTART_W".equals(intent.getAction())){
                super.start();
            }
        }

        // Returned on every branch, including after stopSelf.
        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // Runs after stopForeground. Only registerHandlers()'s registrations go: the shared
        // MessageCenter keeps a handler while another service (PushService, MainService) still
        // registers it.
        for (String name : new String[]{"OrderStateMessage", "GroupOpMessage", "SystemMessage", "UserStateMessage"}) {
            MessageCenter.getInstance().unregister(name);
        }
    }


    /**
     * 自定义通知栏
     */
    public Notification buildNotification(String content) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext())
                .setTicker("\u670d\u52a1\u542f\u52a8")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(content);
        return mBuilder.build();
    }

    /**
     * Creates fresh handlers on each call. Registering a name that already exists is left to
     * MessageCenter.
     */
    protected void registerHandlers() {

        MessageCenter.getInstance().registerHandler("OrderStateMessage", new OrderNotifier(this.getApplication()));
        MessageCenter.getInstance().registerHandler("GroupOpMessage", new AsyncMessageHandler(this.getApplication()));
        MessageCenter.getInstance().registerHandler("SystemMessage", new PushMessageHandler(this.getApplication()));
        MessageCenter.getInstance().registerHandler("UserStateMessage", new NoticePushHandler(this.getApplication()));
    }
}
