/*
 * Entry point for message-center messages: handel wraps each message in a FleetMessageTask and
 * runs it on the TaskPool, off the caller's thread. The task then calls back showNotification to
 * store the text it built.
 */
package com.alsalio.freight.message;

import android.content.Context;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.http.message.base.KDMessageHandler;
import com.alsalio.normandie.biz.BizManager;
import com.umbra.common.bridge.pool.TaskPool;
import com.umbra.common.util.StringUtil;

/**
 * 消息中心消息处理
 */
public class AsyncMessageHandler implements KDMessageHandler {

    /**
     * Private so that every instance has to be built with a Context.
     */
    private AsyncMessageHandler() {
    }

    /**
     * FleetMessageTask casts this to KDApplication to post events and to notify.
     */
    Context context;

    public AsyncMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handel(KDMessage message) {
        FleetMessageTask task = new FleetMessageTask(this, message);
        TaskPool.execute(task);
    }

    /**
     * Only stores the entry, with its type and fleet id, and does so only when content is
     * non-empty; messageId is not stored.
     */
    protected void showNotification(long messageId, int messageType, String fleetId, String content) {
        if (!StringUtil.isEmpty(content)) {
            BizManager.getInstance().getMessageBiz().saveMessage(content, messageType, fleetId);
        }
    }
}
