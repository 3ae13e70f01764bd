/*
 * Opens an MQTT callback connection to the push server for the logged-in user and routes each
 * published payload to the message center. The constructor builds and connects the client only
 * when the user module reports a login. Otherwise the client stays null, so disconnect does
 * nothing and subscribe only logs. The listener keeps the connected flag in step with the broker
 * link, and subscribe checks that flag, so a subscribe issued before the connect completes is only
 * logged. Construction failures are rethrown as MQTTException for the owning service to handle.
 */
package com.alsalio.android.user.service.mqtt;

import android.content.Context;
import android.util.Log;

import com.alsalio.android.http.message.base.MessageCenter;
import com.alsalio.android.user.service.ServerConfig;
import com.alsalio.android.user.service.ServiceManager;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.biz.BizManager;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

/**
 * mqtt连接
 *
 */
public class MQTTConnection {
	static final String TAG = MQTTConnection.class.getSimpleName(); 
	
	CallbackConnection client;
	
	/**
	 * Volatile because the client's listener callbacks write it on the connection's thread while
	 * services read it from other threads.
	 */
	private volatile boolean connected = false;

	public MQTTConnection(Context context) throws MQTTException {
		String host = "tcp://" + ServerConfig.HOST + ":" + com.alsalio.normandie.network.config.ServerSetting.getPushPort();
		try {
			String uid = SharedPreferenceUtil.getString("uid");
			if (BizManager.getInstance().getUserModule().isLoggedIn()) {
				// Joins the stored uid and the device id with a semicolon; for example, uid 42 on
				// device abc gives "42;abc".
				String clientId = uid + ";" + ServiceManager.getInstance().getDeviceId();
				MQTT conn = new MQTT();
				conn.setHost(host);
				conn.setClientId(clientId);
				conn.setReceiveBufferSize(256 * 1024);
				conn.setSendBufferSize(64 * 1024);
				// With clean session off, the broker keeps subscriptions and queued messages for
				// this client id across reconnects.
				conn.setCleanSession(false);
				//心跳时间180秒
				conn.setKeepAlive((short) 180);
				conn.setUserName(ServerConfig.USER_NAME);
				conn.setPassword(ServerConfig.PASSWORD);
				client = conn.callbackConnection();
				client.listener(new MqttCallback());
				client.connect(new ConnectCallback(this, uid));
			} else {
				RemoteLogger.getInstance().info(TAG, "用户已经退出登陆，不再建立连接");
			}
		} catch (Exception e) {
			RemoteLogger.getInstance().error(TAG, "建立网络连接异常:" + e.getMessage());
			// Only the message text is carried over; the original exception is not attached as the
			// cause.
			throw new MQTTException(e.getMessage());
		}
	}

	public void disconnect() {
		if (client != null) {
			client.disconnect(new DisconnectCallback(this));
		}
	}

	/**
	 * 订阅主题
	 * @param topic
	 */
	public void subscribe(String topic) {
		if (client != null && isConnected()) {
			// Requests exactly-once delivery for this single topic.
			Topic[] topics = { new Topic(topic, QoS.EXACTLY_ONCE) };
			client.subscribe(topics, new SubscribeCallback(this, topic));
		} else {
			RemoteLogger.getInstance().info(TAG, "订阅topic失败，连接异常");
		}
	}

	/**
	 * 监听推送消息
	 *
	 */
	class MqttCallback implements Listener {

		@Override
		public void onPublish(UTF8Buffer header,
				Buffer payload, Runnable ack) {
			// Acknowledges first, then decodes and dispatches, so the ack does not depend on the
			// handling below succeeding.
			ack.run();
			// Decodes the payload with the platform default charset.
			String message = new String(payload.toByteArray());
			MessageCenter.getInstance().receiveMessage(message);
			ServiceManager.getInstance().onPushReceived();
			Log.e("LGC", "new String(payload.toByteArray())="+message);
			RemoteLogger.getInstance().info(TAG,"接收消息成功：message：" + message);
			
		}

		@Override
		public void onFailure(Throwable value) {
			RemoteLogger.getInstance().info(TAG,"接收消息失败：" + value.getMessage());
		}

		@Override
		public void onDisconnected() {
			RemoteLogger.getInstance().info(TAG,"失去连接：mqtt disconnected");
			// Clearing the flag makes subscribe refuse and lets the owning services see the link
			// as down.
			setConnected(false);
		}

		@Override
		public void onConnected() {
			RemoteLogger.getInstance().info(TAG,"建立连接：mqtt connected");
			ServiceManager.getInstance().logEvent("Connection_Successful", "pushReceive:onCompleted");
			setConnected(true);
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	class MQTTException extends Exception {

		public MQTTException(String msg) {
			super("examplecargo mqtt exception:" + msg);
		}

		public MQTTException(Exception e) {
			super("examplecargo mqtt exception:" + e.getMessage());
		}

		public MQTTException(String msg, Throwable ex) {
			super("examplecargo mqtt exception:" + msg, ex);
		}
	}
}
