package com.alsalio.android.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

/**
 * 22: 通知连接状态; 66: 重连; 68: 唤醒后重连
 */
class PushHandler extends Handler {

    final PushService service;

    PushHandler(PushService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (service.destroyed) {
            return;
        }
        switch (msg.what) {
            case 22:
                if (service.callback != null) {
                    try {
                        service.callback.onPushStateChanged(service.pendingReason);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 66:
                if (service.isNetworkAvailable()) {
                    service.stopped = false;
                    service.checkUserToken();
                } else {
                    // 网络不可用, 稍后再试
                    sendEmptyMessageDelayed(68, 5000);
                }
                break;
            case 68:
                service.stopped = false;
                service.checkUserToken();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
