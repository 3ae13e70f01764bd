/*
 * Handles one general push from the task pool. A long enough activityPicMessage is only stored in
 * shared preferences; otherwise the text may be spoken through the handler, shown as a system
 * notification when hasNotify is set, linkified and saved to the message list. Its pending intent
 * opens MainActivity, with a WebViewActivity on top when a page URL is given.
 */
package com.alsalio.freight.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.android.user.util.LinkFormatter;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.freight.KDApplication;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.database.OrderModel;

class PushNoticeTask extends com.alsalio.android.user.task.MessageTask<KDMessage> {
    final PushMessageHandler handler;

    PushNoticeTask(PushMessageHandler handler,KDMessage message) {
        super(message);
        this.handler = handler;
    }

    @Override
    public void run() {
        try {

            String aPicContent = data.optString("activityPicMessage");
            // Text of two characters or fewer counts as no picture and falls through to the normal
            // push path.
            if (aPicContent != null && aPicContent.length() > 2) {
                //更新活动图片
                SharedPreferenceUtil.saveString("actpicmsg", aPicContent);
            } else {
                //普通push
                String content = data.getString("message");
                boolean isSpeak = data.optBoolean("isSpeak");
                int ringNum = data.optInt("ringNum");
                // Speech runs on its own thread via the handler, so it does not delay the
                // notification.
                if (isSpeak) {
                    String speakContent = data.optString("speakContent");
                    handler.speak(speakContent.trim(), ringNum);
                }
                String pageURL = data.optString("pageurl");
                PendingIntent pending;
                if (TextUtils.isEmpty(pageURL)) {
                    Intent main = new Intent(handler.context, MainActivity.class);
                    // Request code 65537 with FLAG_UPDATE_CURRENT reuses one pending intent, so
                    // each push replaces the extras of the previous one.
                    pending = PendingIntent.getActivity(handler.context, 65537, main, PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    Intent main = new Intent(handler.context, MainActivity.class);
                    Intent intent = new Intent(handler.context, WebViewActivity.class).putExtra("title", "活动详情").putExtra("url", pageURL);
                    // getActivities needs API 11; older devices open MainActivity only and lose
                    // the page URL.
                    if (Build.VERSION.SDK_INT >= 11) {
                        pending = PendingIntent.getActivities(handler.context, 65537, new Intent[]{main, intent}, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pending = PendingIntent.getActivity(handler.context, 65537, main, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
                if (data.hasNotify) {
                    Bitmap largeIcon = BitmapFactory.decodeResource(handler.context.getResources(), R.drawable.ic_launcher);
                    // setDefaults(-1) turns on all default sound, vibration and lights; notify id
                    // 65537 makes each push replace the previous system notification.
                    Notification noti = new NotificationCompat.Builder(handler.context).setDefaults(-1).setTicker(content).setLargeIcon(largeIcon)
                            .setSmallIcon(R.drawable.ic_launcher_small).setContentTitle("系统消息").setContentText(content)
                            .setAutoCancel(true).setContentIntent(pending).build();
                    ((KDApplication) handler.context).getNotificationManager().notify(65537, noti);
                }
                // Linkified and saved whether or not a notification was shown, with repeat 0 and
                // "0" where order messages pass an order number.
                content = buildLinkText(content);
                BizManager.getInstance().getMessageBiz().saveMessage(content, 0, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对订单进行链接化
     */
    private String buildLinkText(String content) {
        // With isLink set, the first occurrence of number becomes an order link: "Order 123 ready"
        // with number "123" has characters 6 to 9 replaced. A missing local order starts a load,
        // but the text is built without waiting. If the text lacks the number, indexOf gives -1
        // and replace throws, so run drops the push unsaved.
        if (data.optBoolean("isLink")) {
            StringBuilder builder = new StringBuilder(content);
            String number = data.optString("number");
            String id = data.optString("id");
            OrderModel model = OrderBiz.getInstance().getOrder(id);
            if (model == null) {
                BizManager.getInstance().getOrderModule().loadOrder(id, new LinkOrderCallback(this));
            }
            int index = builder.indexOf(number);
            builder.replace(index, index + number.length(), LinkFormatter.buildOrderLink(id, number));
            content = builder.toString();
        }
        return content;
    }
}
