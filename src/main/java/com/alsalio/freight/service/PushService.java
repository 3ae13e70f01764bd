/*
 * Keeps a push service in the foreground. onCreate posts an ongoing notification, registers four
 * message handlers with the process-wide MessageCenter, and starts a Timer that runs LocationTask
 * every minute. onStartCommand turns each intent into the base class's start() or stopSelf().
 * onDestroy removes the notification, cancels the Timer and unregisters the same four type names.
 */
package com.alsalio.freight.service;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.alsalio.android.http.message.base.MessageCenter;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.android.user.service.mqtt.BasePushService;
import com.alsalio.freight.R;
import com.alsalio.freight.message.AsyncMessageHandler;
import com.alsalio.freight.message.NoticePushHandler;
import com.alsalio.freight.message.OrderNotifier;
import com.alsalio.freight.message.PushMessageHandler;

import java.util.Timer;

public class PushService extends BasePushService {

    /**
     * Passed to startForeground, which must not get zero. It is not final, and WPushService holds
     * its own field with the same value.
     */
    protected static int NOTIFICATION_ID = 137;

    /**
     * Only startLocation creates it, and only when it is null. onDestroy cancels and clears it, so
     * an instance runs at most one location timer.
     */
    Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 开启前台通知
         */
        startForeground(NOTIFICATION_ID, buildNotification("\u6b63\u5e38\u8fd0\u884c"));
        /**
         * 开启监听
         */
        connect();
        /**
         * 开启定位服务
         */
        startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Android passes a null intent when it recreates a START_STICKY service after killing it,
        // so the connection is restarted without any caller asking.
        if(null == intent){
            RemoteLogger.getInstance().log(TAG,"\u670d\u52a1\u88ab\u9500\u6bc1\uff0c\u91cd\u65b0\u542f\u52a8\u670d\u52a1:" + this.getClass().getName());
            super.start();
        }else{
            // The literal comes first, so an intent with no action fails the test instead of
            // throwing. Any other action gets only the base call above.
            if("com.alsalio.service.freight.action.SERVICESTOP".equals(intent.getAction())){
                RemoteLogger.getInstance().log(TAG,"\u670d\u52a1\u505c\u6b62:" + this.getClass().getName());
                this.stopSelf();
            }else if("com.alsalio.service.freight.action.SERVICESTART".equals(intent.getAction())){
                super.start();
            }
        }

        // Returned on every branch, whatever the base class returned.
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
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs after stopForeground. Only connect()'s registrations go: the shared MessageCenter
        // keeps a handler while another service (WPushService, MainService) still registers it.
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
     * Each call builds new handlers bound to the Application. The four names must match the list
     * that onDestroy unregisters.
     */
    protected void connect() {

        MessageCenter.getInstance().registerHandler("OrderStateMessage", new OrderNotifier(this.getApplication()));
        MessageCenter.getInstance().registerHandler("GroupOpMessage", new AsyncMessageHandler(this.getApplication()));
        MessageCenter.getInstance().registerHandler("SystemMessage", new PushMessageHandler(this.getApplication()));
        MessageCenter.getInstance().registerHandler("UserStateMessage", new NoticePushHandler(this.getApplication()));
    }


    /**
     * Delay 0 and period 60000 ms run LocationTask at once and then every minute, on the Timer's
     * own background thread.
     */
    private void startLocation() {
        if (timer == null) {
            timer = new Timer();
            // 每分钟执行一次
            timer.schedule(new LocationTask(this), 0L, 60000L);
        }
    }
}
