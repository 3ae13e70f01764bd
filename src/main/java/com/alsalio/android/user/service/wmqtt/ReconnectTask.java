package com.alsalio.android.user.service.wmqtt;

import com.alsalio.android.user.util.RemoteLogger;

/**
 * 在连接线程上断开旧连接并建立新连接
 */
class ReconnectTask implements Runnable {

    final WBasePushService service;

    ReconnectTask(WBasePushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.connection != null) {
            service.connection.disconnect();
            service.connection = null;
        }
        try {
            service.connection = new WMQTTConnection(service);
        } catch (Exception e) {
            RemoteLogger.getInstance().error(WBasePushService.TAG, "建立连接失败:" + e.getMessage());
        }
    }
}
