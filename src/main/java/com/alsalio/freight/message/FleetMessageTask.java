/*
 * Turns one fleet message into a saved message-center entry and, when the message asks for it, a
 * system notification. AsyncMessageHandler runs it on a pool thread. run() reads an action code,
 * the group id and a JSON content payload, then chooses a notification id and the title, body and
 * ticker texts for that action. For actions 9 and 11 it also posts an event through the
 * application. It then builds a PendingIntent to the message center, notifies if the message is
 * flagged, and hands the body back to the handler's showNotification to be saved.
 */
package com.alsalio.freight.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.user.activity.message.MessageCenterActivity;
import com.alsalio.android.user.evnet.KDEvent;
import com.alsalio.android.user.task.ParamRunnable;
import com.alsalio.android.user.util.LinkFormatter;
import com.alsalio.freight.KDApplication;
import com.alsalio.freight.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * run() reads the message passed to the constructor through the inherited data field.
 */
class FleetMessageTask extends ParamRunnable<KDMessage> {

    /**
     * Supplies the Context, which is cast to KDApplication, and the showNotification callback
     * called at the end of run().
     */
    final AsyncMessageHandler handler;

    FleetMessageTask(AsyncMessageHandler handler, KDMessage arg) {
        super(arg);
        this.handler = handler;
    }

    @Override
    public void run() {

        // A single try covers parsing, event posting and notifying, so a failure at any step skips
        // everything after it, saving the message included.
        try {

            int action = data.getInt("");
            String fleetId = data.getString("groupId");

            // The content field holds a JSON string of its own; if it does not parse,
            // JSONException is thrown here and nothing is shown or saved.
            JSONObject jsonObject = new JSONObject(data.getString("content"));

            Log.e("", action + "");
            Log.e("groupId", fleetId);
            Log.e("content", jsonObject.toString());

            // Serves as both the notification id and the PendingIntent request code; every branch,
            // default included, assigns it, so it is definitely set after the switch.
            int id;
            // Branches that don't fill these leave their initial values, and those values reach
            // the notification and the saved entry.
            String title = "";
            String content = "";
            String ticker = "";

            SimpleDateFormat sdf = new SimpleDateFormat("");

            // Branches read the optional JSON fields behind has() checks, so a missing key gives
            // an empty string instead of a JSONException.
            switch (action) {
                // Actions 1 and 5, and any unknown code, only set id 256 and then go on to the
                // shared notify and save steps with the initial texts.
                case 1:
                {
                    id = 256;
                    break;
                }
                // Action 2 uses id 4113, while actions 3 and 4 share 4114, so the later of those
                // two replaces the earlier one on screen.
                case 2:
                {
                    id = 4113;
                    title = String.format("成功加入车队 %s", sdf.format(new Date()));
                    String username = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    String phoneNum = jsonObject.has("phoneNumber") ? jsonObject.getString("phoneNumber") : "";
                    String carName = jsonObject.has("carNumber") ? jsonObject.getString("carNumber") : "";
                    String fleetName = jsonObject.has("groupName") ? jsonObject.getString("groupName") : "";
                    content = String.format("", username, carName, LinkFormatter.buildPhoneLink(phoneNum), fleetName);
                    break;
                }
                case 3:
                {
                    id = 4114;
                    title = String.format("", sdf.format(new Date()));
                    String username = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    String phoneNum = jsonObject.has("phoneNumber") ? jsonObject.getString("phoneNumber") : "";
                    String carName = jsonObject.has("carNumber") ? jsonObject.getString("carNumber") : "";
                    String fleetName = jsonObject.has("groupName") ? jsonObject.getString("groupName") : "";
                    content = String.format("", username, carName, LinkFormatter.buildPhoneLink(phoneNum), fleetName);
                    break;
                }
                case 4:// 司机退出车队
                {
                    id = 4114;
                    title = String.format("司机退出车队 %s", sdf.format(new Date()));
                    String username = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    // Unlike actions 2 and 3, this reads the phone from the "phone" key.
                    String phonenum = jsonObject.has("phone") ? jsonObject.getString("phone") : "";
                    String carName = jsonObject.has("") ? jsonObject.getString("") : "";
                    String fleetName = jsonObject.has("groupName") ? jsonObject.getString("groupName") : "";
                    content = String.format("", username, carName, LinkFormatter.buildPhoneLink(phonenum), fleetName);
                    break;
                }
                case 5:
                {
                    id = 256;
                    break;
                }
                // Actions 8 to 12 replace the incoming group id with a fixed value and all use id
                // 1, so a newer fleet-sharing notice replaces the one shown before it.
                case 8:// 车队申请通知
                {
                    id = 1;
                    String userName = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    String phone = jsonObject.has("phone") ? jsonObject.getString("phone") : "";
                    fleetId = "100";
                    title = String.format("货主%s希望使用您的车队", userName);
                    content = String.format("", userName,
                            LinkFormatter.buildPhoneLink(phone),
                            LinkFormatter.buildGroupLink("", jsonObject.toString()));
                    ticker = "点击可立即查看";
                    break;
                }
                case 9:// 车队申请同意通知
                {
                    id = 1;
                    String userName = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    String phone = jsonObject.has("phone") ? jsonObject.getString("phone") : "";
                    fleetId = "100";
                    title = String.format("货主%s同意了您的使用申请", userName);
                    content = String.format("已通过：货主%s%s已同意您的车队使用申请。\n如有疑问请致电400-000-1234。", userName,
                            LinkFormatter.buildPhoneLink(phone));
                    // Posted before the notify step, so application listeners hear of the
                    // agreement even when hasNotify is false; a context that is not a
                    // KDApplication throws here and ends the run.
                    KDEvent kdEvent = new AgreedStateEvent(this);
                    KDApplication kdApplication = (KDApplication) handler.context;
                    kdApplication.postEvent(kdEvent);

                    ticker = "点击可立即查看";
                    break;
                }
                case 10:// 车队申请拒绝通知
                {
                    id = 1;
                    String userName = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    String phone = jsonObject.has("phone") ? jsonObject.getString("phone") : "";
                    fleetId = "100";
                    title = String.format("货主%s拒绝了您的使用申请", userName);
                    content = String.format("已拒绝：货主%s%s拒绝了您的车队使用申请。", userName, LinkFormatter.buildPhoneLink(phone));
                    ticker = "点击可立即查看";
                    break;
                }
                // Like action 9, this posts an event, here a CanceledStateEvent, in addition to
                // the notification.
                case 11:// 车队取消共享通知
                {
                    String userName = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    String phone = jsonObject.has("phone") ? jsonObject.getString("phone") : "";
                    id = 1;
                    fleetId = "100";
                    title = String.format("您使用%s车队的权限已被取消", userName);
                    content = String.format("已取消：您使用%s%s车队的权限已被取消，您无法继续使用该车队。", userName, LinkFormatter.buildPhoneLink(phone));

                    KDEvent event = new CanceledStateEvent(this);
                    KDApplication app = (KDApplication) handler.context;
                    app.postEvent(event);

                    ticker = "点击可立即查看";
                    break;
                }
                case 12:// 车队放弃共享通知
                {
                    id = 1;

                    String userName = jsonObject.has("username") ? jsonObject.getString("username") : "";
                    String phone = jsonObject.has("phone") ? jsonObject.getString("phone") : "";

                    fleetId = "100";
                    title = String.format("%s放弃使用您的车队", userName);
                    content = String.format("已放弃：%s%s放弃使用您的车队。", userName, LinkFormatter.buildPhoneLink(phone));
                    ticker = "点击可立即查看";
                    break;
                }
                default:
                {
                    id = 256;
                    break;
                }
            }
            // Every action opens the message center with the same argument; only id tells the
            // PendingIntents apart.
            Intent intent = MessageCenterActivity.createIntent(handler.context, 1);
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent that has the same request code
            // and replaces its extras, so actions 9 and 10, both id 1, share one.
            PendingIntent pendingIntent = PendingIntent.getActivity(handler.context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Status-bar ticker chosen by action: for example, action 9 gives the agreement text,
            // and codes outside 8 to 12 fall through to the last branch.
            String simpleTitle = (8 == action) ? "有货主希望使用您的车队"
                    : (9 == action) ? "货主同意了您的车队使用"
                    : (10 == action) ? ""
                    : (11 == action) ? "有货主取消与您车队共享"
                    : (12 == action) ? "有货主放弃使用您的车队"
                    : "";
            // Only messages flagged hasNotify raise a system notification; the entry is saved
            // either way.
            if (data.hasNotify) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(handler.context);

                // The per-action ticker string goes in the title slot and title goes in the text
                // line, while simpleTitle is the scrolling ticker.
                Notification notification = builder
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setTicker(simpleTitle)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(ticker)
                        .setContentText(title)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent).build();
                ((KDApplication) handler.context).getNotificationManager().notify(id, notification);
            }
            // Saves the body with messageState as its type and with the possibly overridden
            // fleetId; for example, action 9 saves under "100".
            handler.showNotification(data.messageId, data.messageState, fleetId, content);
        } catch (Exception e) {
            // Exceptions are only printed, so a failed message is dropped with no retry.
            e.printStackTrace();
        }
    }
}
