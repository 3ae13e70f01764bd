package com.alsalio.android.user.service.wmqtt;

import com.alsalio.android.user.util.RemoteLogger;

/**
 * 在连接线程上关闭MQTT连接
 */
class StopTask implements Runnable {

    final WBasePushService service;

    StopTask(WBasePushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.connection != null) {
            service.connection.disconnect();
            service.connection = null;
            RemoteLogger.getInstance().info(WBasePushService.TAG, "关闭MQTT连接");
        }
    }
}
