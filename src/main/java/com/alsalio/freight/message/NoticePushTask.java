package com.alsalio.freight.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.user.activity.message.MessageCenterActivity;
import com.alsalio.android.user.task.MessageTask;
import com.alsalio.freight.KDApplication;
import com.alsalio.freight.R;
import com.umbra.common.util.StringUtil;

/**
 * 用户状态通知: 发出通知栏提示, 并存入消息中心
 */
class NoticePushTask extends MessageTask<KDMessage> {

    final NoticePushHandler handler;

    NoticePushTask(NoticePushHandler handler, KDMessage message) {
        super(message);
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String content = data.optString("message");
            if (data.hasNotify && !StringUtil.isEmpty(content)) {
                Intent intent = MessageCenterActivity.createIntent(handler.context, 1);
                PendingIntent pending = PendingIntent.getActivity(handler.context, 65538, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new NotificationCompat.Builder(handler.context)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setTicker(content)
                        .setSmallIcon(R.drawable.ic_launcher_small)
                        .setContentTitle("账户通知")
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setContentIntent(pending).build();
                ((KDApplication) handler.context).getNotificationManager().notify(65538, notification);
            }
            handler.sendNotice(data.messageId, data.messageState, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
