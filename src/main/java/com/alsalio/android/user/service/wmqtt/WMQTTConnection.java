package com.alsalio.android.user.service.wmqtt;

import com.alsalio.android.http.message.base.MessageCenter;
import com.alsalio.android.user.service.ServerConfig;
import com.alsalio.android.user.service.ServiceManager;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.network.config.ServerSetting;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.StandardCharsets;

/**
 * 同步MQTT连接, 在 WBasePushService 的连接线程上建立; 订阅 /push/uid, 收到的消息交给 MessageCenter
 */
class WMQTTConnection implements MqttCallback {

    static final String TAG = WMQTTConnection.class.getSimpleName();

    final WBasePushService service;
    MqttClient client;

    WMQTTConnection(WBasePushService service) throws MqttException {
        this.service = service;
        String uid = SharedPreferenceUtil.getString("uid");
        if (uid == null || uid.length() == 0) {
            RemoteLogger.getInstance().info(TAG, "用户未登录，不建立连接");
            return;
        }
        String clientId = uid + ";" + ServiceManager.getInstance().getDeviceId();
        // MQTT客户端ID最长23个字符
        if (clientId.length() > 23) {
            clientId = clientId.substring(0, 23);
        }
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(false);
        options.setKeepAliveInterval(180);
        options.setUserName(ServerConfig.USER_NAME);
        options.setPassword(ServerConfig.PASSWORD.toCharArray());
        client = new MqttClient("tcp://" + ServerConfig.HOST + ":" + ServerSetting.getPushPort(), clientId, null);
        client.setCallback(this);
        client.connect(options);
        client.subscribe("/push/" + uid, 2);
        RemoteLogger.getInstance().info(TAG, "建立连接：mqtt connected");
        ServiceManager.getInstance().logEvent("Connection_Successful", "pushReceive:onCompleted");
    }

    boolean isConnected() {
        return client != null && client.isConnected();
    }

    void disconnect() {
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                client.disconnect();
            }
            client.close();
        } catch (MqttException e) {
            RemoteLogger.getInstance().error(TAG, "关闭连接异常:" + e.getMessage());
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        RemoteLogger.getInstance().info(TAG, "失去连接：" + (cause == null ? "" : cause.getMessage()));
        service.handler.sendEmptyMessageDelayed(4100, 3 * 60 * 1000);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String content = new String(message.getPayload(), StandardCharsets.UTF_8);
        MessageCenter.getInstance().receiveMessage(content);
        ServiceManager.getInstance().onPushReceived();
        RemoteLogger.getInstance().info(TAG, "接收消息成功：message：" + content);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
