/*
 * Receives callbacks from the igexin push SDK and forwards pass-through message payloads, decoded
 * to a String, to the MessageCenter singleton, whose handlers MainService registers. The client id
 * is only logged, and the remaining callbacks do nothing.
 */
package com.alsalio.freight.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.alsalio.android.http.message.base.MessageCenter;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */
public class DemoIntentService extends GTIntentService {

    public DemoIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 处理透传消息
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = "
                + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // 未获取到消息体
        if (payload == null) {
            // A message without a body is logged and dropped, so MessageCenter is never handed a
            // null payload.
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset, and that text is what
            // MessageCenter receives.
            String data = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
            MessageCenter.getInstance().receiveMessage(data);
        }

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is not stored or passed on; only this log shows it.
        Log.e("GTIntentService", "freight_onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
