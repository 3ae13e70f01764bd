package com.alsalio.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

/**
 * 推送服务管理: 记录运行中的 PushService, 提供设备标识
 */
public class PushManager {

    private static PushManager instance;

    private PushService service;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private PushManager() {
    }

    public synchronized void setService(PushService service) {
        this.service = service;
    }

    /**
     * 设备标识, 用于推送连接的 clientId
     */
    public String getDeviceId() {
        return Settings.Secure.getString(service.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 监听设备解锁, 解锁后让推送服务检查连接
     */
    public class PushWatcher extends BroadcastReceiver {

        final PushService host;
        boolean registered;

        public PushWatcher(PushService host) {
            this.host = host;
        }

        public void start() {
            if (!registered) {
                host.registerReceiver(this, new IntentFilter(Intent.ACTION_USER_PRESENT));
                registered = true;
            }
        }

        public void stop() {
            if (registered) {
                host.unregisterReceiver(this);
                registered = false;
            }
            if (service == host) {
                setService(null);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!host.destroyed) {
                host.reconnect();
            }
        }
    }
}
