/*
 * Receives notice pushes and runs each as a NoticePushTask on the task pool; sendNotice saves
 * non-empty text through the message biz with the given repeat value and "0" where order messages
 * pass an order number.
 */
package com.alsalio.freight.message;

import android.content.Context;

import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.http.message.base.KDMessageHandler;
import com.alsalio.normandie.biz.BizManager;
import com.umbra.common.bridge.pool.TaskPool;
import com.umbra.common.util.StringUtil;

public class NoticePushHandler implements KDMessageHandler {

    Context context;

    public NoticePushHandler(Context c) {
        context = c;
    }

    @Override
    public void handel(KDMessage message) {
        TaskPool.execute(new NoticePushTask(this, message));
    }

    protected void sendNotice(long messageId, int repeat, String content) {

        if (!StringUtil.isEmpty(content)) {
            BizManager.getInstance().getMessageBiz().saveMessage(content, repeat, "0");
        }
    }
}
