package com.alsalio.android.user.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.alsalio.android.user.service.mqtt.BasePushService;
import com.alsalio.android.user.service.wmqtt.WBasePushService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送服务管理: 记录运行中的推送服务, 提供设备标识与应用角色, 记录推送事件
 */
public class ServiceManager {

    private static ServiceManager instance;

    private Service service;
    private Context context;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    private ServiceManager() {
    }

    /**
     * 登记当前运行的推送服务
     */
    public synchronized void register(Service service) {
        this.service = service;
        this.context = service.getApplicationContext();
    }

    /**
     * 应用角色, 即应用的包名; 司机端以 driver 结尾
     */
    public String getAppRole() {
        return context.getPackageName();
    }

    /**
     * 设备标识, 用于推送连接的 clientId
     */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 推送服务已启动
     */
    public void notifyStarted() {
        logEvent("Service_Started", "pushService:" + service.getClass().getSimpleName());
    }

    /**
     * 收到一条推送
     */
    public void onPushReceived() {
        logEvent("Push_Received", "pushReceive:onPublish");
    }

    /**
     * 记录统计事件
     */
    public void logEvent(String eventId, String value) {
        if (context == null) {
            return;
        }
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("value", value);
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    /**
     * 服务监听: 网络恢复时让推送服务重新建立连接
     */
    public class ServerLink extends BroadcastReceiver {

        final Service host;
        boolean registered;

        public ServerLink(Service host) {
            this.host = host;
        }

        public void start() {
            if (!registered) {
                host.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                registered = true;
            }
        }

        public void stop() {
            if (registered) {
                host.unregisterReceiver(this);
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 注册时收到的粘性广播不是网络变化
            if (isInitialStickyBroadcast()) {
                return;
            }
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return;
            }
            if (host instanceof WBasePushService) {
                ((WBasePushService) host).checkConnection();
            } else if (host instanceof BasePushService) {
                ((BasePushService) host).scheduleReconnect();
            }
        }
    }
}
