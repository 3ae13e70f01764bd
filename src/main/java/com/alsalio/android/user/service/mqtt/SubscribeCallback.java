package com.alsalio.android.user.service.mqtt;

import com.alsalio.android.user.util.RemoteLogger;

import org.fusesource.mqtt.client.Callback;

class SubscribeCallback implements Callback<byte[]> {

    final MQTTConnection connection;
    final String topic;

    SubscribeCallback(MQTTConnection connection, String topic) {
        this.connection = connection;
        this.topic = topic;
    }

    @Override
    public void onSuccess(byte[] qoses) {
        RemoteLogger.getInstance().info(MQTTConnection.TAG, "订阅topic成功:" + topic);
    }

    @Override
    public void onFailure(Throwable value) {
        RemoteLogger.getInstance().error(MQTTConnection.TAG, "订阅topic失败:" + topic + "," + value.getMessage());
    }
}
