package com.alsalio.android.user.service.mqtt;

import com.alsalio.android.user.util.RemoteLogger;

import org.fusesource.mqtt.client.Callback;

class DisconnectCallback implements Callback<Void> {

    final MQTTConnection connection;

    DisconnectCallback(MQTTConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onSuccess(Void value) {
        connection.setConnected(false);
        RemoteLogger.getInstance().info(MQTTConnection.TAG, "断开连接成功");
    }

    @Override
    public void onFailure(Throwable value) {
        connection.setConnected(false);
        RemoteLogger.getInstance().error(MQTTConnection.TAG, "断开连接失败:" + value.getMessage());
    }
}
