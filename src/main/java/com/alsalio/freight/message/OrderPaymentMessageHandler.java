/*
 * Handles payment-guaranteed order messages on the calling thread. Types 10003 (opened), 10004
 * (signed) and 10005 (cancelled) each post an OrderEvent with state 4096 and pick a ticker text.
 * It then shows a notification that opens the main screen if the message asks for one. Last, it
 * saves a message-center entry built from a string resource and the order number. Other types post
 * no event but still go through the notify and save steps.
 */
package com.alsalio.freight.message;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.http.message.base.KDMessageHandler;
import com.alsalio.android.user.evnet.OrderEvent;
import com.alsalio.android.user.util.LinkFormatter;
import com.alsalio.freight.KDApplication;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.normandie.biz.BizManager;

public class OrderPaymentMessageHandler implements KDMessageHandler {

    private Application application;

    public OrderPaymentMessageHandler(Application application) {
        this.application = application;
    }

    /**
     * Unlike the other handlers, this does not hand off to the TaskPool, so the bitmap decoding
     * and the save run on whichever thread delivers the message.
     */
    @Override
    public void handel(final KDMessage message) {
        final String msg = message.optString("message");

        String tickerText = "";

        // A type outside the three handled codes posts no event and leaves tickerText at its
        // initial value.
        int type = message.optInt("type");
        if (type == 10003) {//开单
            OrderEvent orderEvent = new OrderEvent();
            orderEvent.setState(4096);
            // This local hides the field of the same name only inside the block; after the block,
            // application again means the field.
            KDApplication application = (KDApplication) this.application;
            application.postEvent(orderEvent);
            tickerText = "您的保付订单已开单";
        } else if (type == 10004) {//签收
            OrderEvent orderEvent = new OrderEvent();
            orderEvent.setState(4096);
            KDApplication application = (KDApplication) this.application;
            application.postEvent(orderEvent);
            tickerText = "您的保付订单已签收";
        } else if (type == 10005) {//取消
            OrderEvent orderEvent = new OrderEvent();
            orderEvent.setState(4096);
            KDApplication application = (KDApplication) this.application;
            application.postEvent(orderEvent);
            tickerText = "您的保付订单已取消";
        }
        // The request code and the notification id are both 65537, so each new payment notice
        // replaces the previous one and reuses its PendingIntent.
        Intent intent = new Intent(application, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(application, 65537,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (message.hasNotify) {
            Bitmap largeIcon = BitmapFactory.decodeResource(application.getResources(),
                    R.drawable.ic_launcher);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(application);

            Notification notification = builder
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.FLAG_ONGOING_EVENT)
                    .setTicker(tickerText)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(R.drawable.ic_launcher_small)
                    .setContentTitle(tickerText)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent).build();
            ((KDApplication) this.application).getNotificationManager().notify(65537, notification);
        }

        // The order number is placed in the text and also passed as the third saveMessage
        // argument, where AsyncMessageHandler passes a fleet id; every entry here is saved with
        // type 0.
        String orderNumber = message.optString("orderNumber");
        String orderId = message.optString("orderId");
        String content = "";
        // Each template gets the order number and a phone link to the customer-service number,
        // both from resources; other types save the initial content.
        if (type == 10003) {//开单
            content = String.format(application.getString(R.string.ORDER_BAOFU_KAIDAN), orderNumber,
                    LinkFormatter.buildPhoneLink(application.getString(R.string.CUSTOMER_SERVICE_PHONE)));
        } else if (type == 10004) {//签收
            content = String.format(application.getString(R.string.ORDER_BAOFU_QIANSHOU), orderNumber,
                    LinkFormatter.buildPhoneLink(application.getString(R.string.CUSTOMER_SERVICE_PHONE)));
        } else if (type == 10005) {//取消
            content = String.format(application.getString(R.string.ORDER_BAOFU_CANCEL), orderNumber,
                    LinkFormatter.buildPhoneLink(application.getString(R.string.CUSTOMER_SERVICE_PHONE)));
        }

        BizManager.getInstance().getMessageBiz().saveMessage(content, 0, orderNumber);
    }
}
