package com.alsalio.android.user.service.wmqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 4100: 网络变化后延时检测连接
 */
class PushHandler extends Handler {

    final WBasePushService service;

    PushHandler(WBasePushService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4100) {
            service.checkConnection();
        }
    }
}
