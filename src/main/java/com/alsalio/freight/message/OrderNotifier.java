/*
 * Receives order messages and shows order notifications. handel queues an OrderStateHandler on the
 * TaskPool with this notifier and the message. Display goes through ShowNotificationHandler: when
 * it gets a message with what 2, it shows the notification field if enabled is true. Both fields
 * must therefore be set before that message is sent. buildNotification and createOrderIntent
 * produce the notification and its target intent.
 */
package com.alsalio.freight.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.http.message.base.KDMessageHandler;
import com.alsalio.freight.KDApplication;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.umbra.common.bridge.pool.TaskPool;

public class OrderNotifier implements KDMessageHandler {

    static String TAG = OrderNotifier.class.getSimpleName();

    /**
     * A compile-time constant, which is what allows it to be a case label in
     * ShowNotificationHandler.
     */
    private final int messageWhat = 2;
    Context context;
    boolean enabled;
    Notification notification;

    /**
     * Uses the no-argument Handler constructor while this object is being built, so it binds to
     * that thread's Looper, and the constructing thread must have one.
     */
    ShowNotificationHandler handler = new ShowNotificationHandler();

    public OrderNotifier(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void handel(KDMessage message) {
        TaskPool.execute(new OrderStateHandler(this, message, message));
    }

    /**
     * what is also the PendingIntent request code, so intents with different codes don't overwrite
     * each other's extras; content goes in the title slot and title in the text line.
     */
    protected Notification buildNotification(Intent intent, int what, String title, String content) {

        PendingIntent contentIntent = PendingIntent.getActivity(context,
                what, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);

        Notification notification = builder
                .setDefaults(Notification.DEFAULT_ALL)
                .setTicker("")
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(content)
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(contentIntent).build();
        return notification;
    }

    /**
     * The order detail screen receives the id as the "orderId" extra.
     */
    protected Intent createOrderIntent(String orderId) {
        // 订单详情
        Intent intent = new Intent(this.context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * Does nothing when updateState is false, and throws when it is true but notification is null;
     * every notification here uses id 256, so a new one replaces the one on screen.
     */
    protected void showNotification(Notification notification, boolean updateState) {
        if (updateState) {
            if (notification == null) {
                throw new NullPointerException("notification is null");
            }
            ((KDApplication) this.context).getNotificationManager().notify(256, notification);
        }
    }

    class ShowNotificationHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only messageWhat leads to a display; other codes are ignored.
                case messageWhat:
                    showNotification(notification, enabled);
                    break;

                default:
                    break;
            }
        }
    }
}
