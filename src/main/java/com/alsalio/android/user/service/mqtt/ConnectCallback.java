package com.alsalio.android.user.service.mqtt;

import com.alsalio.android.user.util.RemoteLogger;

import org.fusesource.mqtt.client.Callback;

/**
 * 连接建立后订阅用户的推送主题 /push/uid
 */
class ConnectCallback implements Callback<Void> {

    final MQTTConnection connection;
    final String uid;

    ConnectCallback(MQTTConnection connection, String uid) {
        this.connection = connection;
        this.uid = uid;
    }

    @Override
    public void onSuccess(Void value) {
        RemoteLogger.getInstance().info(MQTTConnection.TAG, "连接成功:uid=" + uid);
        connection.setConnected(true);
        connection.subscribe("/push/" + uid);
    }

    @Override
    public void onFailure(Throwable value) {
        RemoteLogger.getInstance().error(MQTTConnection.TAG, "连接失败:" + value.getMessage());
        connection.setConnected(false);
    }
}
