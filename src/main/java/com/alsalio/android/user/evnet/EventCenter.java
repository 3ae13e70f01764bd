package com.alsalio.android.user.evnet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alsalio.android.user.base.ActivityStack;
import com.alsalio.android.user.base.BaseActivityNoTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用事件中心: hands a message to every open screen (BaseActivityNoTitle.onResultReceived) and
 * sends the app's broadcasts.
 */
public class EventCenter {

    private final Context context;

    public EventCenter(Context context) {
        this.context = context;
    }

    /**
     * Delivers the message to the open screens, on the caller's thread.
     *
     * @param command 消息类型, e.g. 2: 订单状态变化
     * @param data    消息内容, e.g. 订单号
     * @param stamp   附加值, e.g. 新的订单状态
     */
    public void dispatch(int command, String data, int stamp) {
        List<Activity> activities;
        ActivityStack stack = ActivityStack.getInstance();
        synchronized (stack) {
            activities = new ArrayList<>(stack);
        }
        for (Activity activity : activities) {
            if (activity instanceof BaseActivityNoTitle && !activity.isFinishing()) {
                ((BaseActivityNoTitle) activity).onResultReceived(command, data, stamp);
            }
        }
    }

    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }
}
