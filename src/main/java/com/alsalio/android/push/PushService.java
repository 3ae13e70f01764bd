/*
 * Keeps one MQTT subscription alive inside a bound Android service that a remote client drives
 * through PushBinder. The client first supplies the server host, credentials, uid, phone number
 * and a callback, then calls onServiceStart. That call builds an MqttConnection, whose ConnectTask
 * connects and subscribes off the main thread, and registers a connectivity receiver. Lost
 * connections, network changes and HTTP token results all lead to scheduleReconnect, which grows a
 * retry delay stored in SharedPreferences and posts a delayed handler message. Incoming payloads
 * and every log line go to the callback, while the started, stopped, destroyed and destroying
 * flags decide which paths may reconnect.
 */
package com.alsalio.android.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class PushService extends Service {
	public static String TAG = "NewPushService";
	/**
	 * QoS 2 is MQTT's exactly-once level and is used for the single topic subscription.
	 */
	private static int qos = 2;

	/**
	 * Preference key for the next reconnect delay in milliseconds. Several paths reset it to 500
	 * or 1000, and scheduleReconnect grows it.
	 */
	public static String RETRY_INTERVAL_KEY = "retryInterval";
	public static String STARTED_KEY = "isStarted";

	private PushManager.PushWatcher lifecycle = null;

	private ConnectivityManager connectivityManager;

	private String userName;
	private String password;
	private String serverHost;
	private String uid;
	private String phoneNumber;
	private int clientType;

	private SharedPreferences preferences;
	/**
	 * Set true only after connect() has created a MqttConnection. startConnection refuses to run
	 * while it is true, and stopConnection acts only while it is true.
	 */
	private boolean started;

	private ConnectivityReceiver receiver;
	private MqttConnection connection;
	private long startTime;
	/**
	 * Once stopConnectionCompletely sets this, onTokenResult ignores every token result.
	 */
	boolean stopped;
	boolean destroyed;
	/**
	 * While set, a failed token request does not schedule a reconnect, and a second invalid-token
	 * result only clears the flag. Valid results and a regained network also clear it.
	 */
	private boolean destroying;
	private PushBinder binder;
	/**
	 * Blocks repeated checkHttp calls until onTokenResult clears it.
	 */
	private boolean tokenChecked;


	/**
	 * Delayed messages 22, 66 and 68 are posted to and removed from this handler. onDestroy nulls
	 * it, so every use checks for null first.
	 */
	public Handler handler = new PushHandler(this);

	/**
	 * Overwritten on each scheduleMessage call, so only the latest reason survives until message
	 * 22 fires.
	 */
	public int pendingReason = -1;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Registers this instance with the PushManager singleton and starts the watcher before any
	 * binder call arrives. The startTime captured here is the reference time for every backoff
	 * computation.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		this.binder = new PushBinder();
		this.receiver = new ConnectivityReceiver();

		log("pushservice onCreate()");
		this.startTime = System.currentTimeMillis();
		this.preferences = getSharedPreferences("alsalio", MODE_PRIVATE);
		this.connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));

		log("服务创建:" + getClass().getName());

		PushManager.getInstance().setService(this);
		lifecycle = PushManager.getInstance().new PushWatcher(this);
		lifecycle.start();
	}

	/**
	 * Sets destroyed first so that late token results are ignored. Clearing and nulling the
	 * handler stops queued reconnect or report messages from firing after teardown.
	 */
	@Override
	public void onDestroy() {
		log("Service destroyed (started=" + this.started + ")");
		this.destroyed = true;

		log("服务销毁:" + getClass().getName());
		lifecycle.stop();
		stopConnection();

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		serverHost = null;
		uid = null;
		phoneNumber = null;
		userName = null;
		password = null;
		callback = null;
	}

	/**
	 * START_STICKY asks the system to recreate the service after it is killed; the intent itself
	 * is not read.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		return START_STICKY;
	}


	/**
	 * connect() can return early without setting started when uid or phone is empty, but the
	 * receiver is still registered, so a later connectivity change can schedule a reconnect.
	 */
	protected synchronized void startConnection() {
		log("Starting service...");

		if (this.started) {
			log("Attempt to start connection that is activated at least one time before");
		} else {
			connect();
			if (receiver == null) {
				receiver = new ConnectivityReceiver();
			}
			receiver.register(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		}
	}

	/**
	 * Clears started before teardown so that a later startConnection can connect again.
	 */
	private synchronized void stopConnection() {
		if (!this.started) {
			log("Attempt to stop connection than is not activated before");
		} else {
			setStarted(false);
			if (receiver != null) {
				receiver.unregister(this);
			}

			stopConnectionCompletely();
		}
	}

	/**
	 * Resetting the interval to 500 ms keeps the next computed delay short. If the service was
	 * never started, it falls back to a full start.
	 */
	protected synchronized void reconnect() {
		log("onServiceReconnect");

		if (this.uid == null) {
			log("uid is not vaild, reconnect fail");

		} else if (this.started) {
			this.preferences.edit().putLong(RETRY_INTERVAL_KEY, 500).commit();

			scheduleReconnectIfNeeded();
		} else {
			log("Attempt to reconnect that has not been activated before");
			startConnection();
		}


	}

	/**
	 * Does nothing while a connect attempt is pending or the client is connected, so repeated
	 * triggers do not stack reconnects.
	 */
	private synchronized void scheduleReconnectIfNeeded() {
		if ((this.connection != null)
				&& this.connection.client != null && (this.connection.pending || this.connection.client.isConnected())) {
			log("schedule Reconnect not necessary");
		} else {
			scheduleReconnect(this.startTime);
		}
	}

	/**
	 * Example: the stored interval is 500 and more than 500 ms have passed since onCreate, so the
	 * next delay is min(500<<2, 180000) = 2000. Later calls give 8000, 32000, 128000 and then the
	 * 180000 cap. If elapsed is not above the interval, the delay stays at 1000.
	 */
	private void scheduleReconnect(long startTime) {
		// Removing queued 66 and 68 first leaves at most one pending reconnect.
		cancelScheduledReconnect();

		log("schedule Reconnect: starttime" + startTime);

		long nextInterval = 1000L;
		long interval = preferences.getLong(RETRY_INTERVAL_KEY, nextInterval);
		long elapsed = System.currentTimeMillis() - startTime;

		if (elapsed > interval) {
			nextInterval = Math.min(interval << 2, 180000L);
		}

		log("Reconnect scheduled in " + nextInterval + "ms later");
		this.preferences.edit().putLong(RETRY_INTERVAL_KEY, nextInterval).commit();
		if (handler != null) {
			// 66：重连消息
			handler.sendEmptyMessageDelayed(66, nextInterval);
		}
		// Also queues report message 22 with reason 1, which uses the 10 s delay.
		scheduleMessage(1);
	}

	public void cancelScheduledReconnect() {
		if (this.handler != null) {
			this.handler.removeMessages(66);
			this.handler.removeMessages(68);
		}
	}

	/**
	 * Leaves started and the receiver alone; stopConnection handles those.
	 */
	private void stopConnectionCompletely() {
		log("stop Connection Completely");

		this.stopped = true;

		if (connection != null) {
			connection.disconnect2();
			connection = null;
		}

		cancelScheduledReconnect();
	}

	/**
	 * A live client is kept as is. Otherwise any old client is disconnected before being replaced.
	 * A failure while constructing the MqttClient schedules a retry instead of propagating.
	 */
	private synchronized void connect() {
		log("Connecting...");

		if (connection != null && connection.client != null && connection.client.isConnected()) {
			log("the previous connection is still alive");
		} else {
			try {
				if (uid == null || "".equals(uid)) {
					log("获取UID为空");
					return;
				} else if (phoneNumber == null || "".equals(phoneNumber)) {
					log("获取phoneNum为空");
					return;
				}

				if (connection != null && connection.client != null) {
					connection.disconnect2();
				}

				connection = new MqttConnection(uid, phoneNumber);
				// started turns true once the constructor returns, while the actual connect is
				// still running on the ConnectTask.
				setStarted(true);

			} catch (MqttException e) {
				log("MqttException: " + (e.getMessage() != null ? e.getMessage() : "NULL"));
				scheduleReconnect(this.startTime);
			}
		}
	}

	/**
	 * commit() writes synchronously on every change, so the persisted flag matches the field.
	 */
	private void setStarted(boolean started) {
		this.started = started;
		this.preferences.edit().putBoolean(STARTED_KEY, started).commit();
	}

	/**
	 * Re-fetches the manager if it is missing. With no active network it returns false.
	 */
	final boolean isNetworkAvailable() {
		if (connectivityManager == null) {
			connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
		}

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return info.isConnected();
	}

	/**
	 * Asks the callback to run the HTTP token check once. A RemoteException leaves the flag false
	 * so the next call tries again.
	 */
	final void checkUserToken() {
		if (callback != null && !tokenChecked) {
			log("check User Token...");
			try {
				callback.checkHttp();
				tokenChecked = true;
			} catch (RemoteException e) {
				e.printStackTrace();
				tokenChecked = false;
			}
		}
	}

	/**
	 * Results follow the returnCode comments: 1 is valid, 0 is invalid, anything else is a failed
	 * request. Every result re-enables checkUserToken.
	 */
	private void onTokenResult(int token) {
		tokenChecked = false;
		if (token == 1)// 注册结果returnCode==1
		{
			if (!destroyed && !stopped) {
				// 请求Token成功后则说明token有效，开始进入连接过程
				log("User Token is vaild");
				if (connection != null && connection.client != null && (this.connection.pending || this.connection.client.isConnected())) {
					log("Reconnecting not necessary");
				} else {
					// 断开原有连接，重新建立连接
					if (connection != null) {
						connection.disconnect2();
						connection = null;
					}

					// Reconnects only while started; after stopConnection nothing is rebuilt.
					if (this.started && connection == null) {
						log("start Reconnect");
						connect();
					}
					this.destroying = false;
				}
			}
		} else {
			if (!destroyed && !stopped) {
				if (token == 0)// 注册结果returnCode==0
				{
					log("User Token is no longer vaild");
					this.scheduleMessage(4);

					this.stopConnectionCompletely();
					if (destroying) {
						this.destroying = false;
					} else// 进入销毁过程
					{
						enterDestroyingState();
					}
				} else {
					log("User Token request fail");

					if (!destroying) {
						scheduleReconnectIfNeeded();
					} else {
						this.destroying = false;
					}
				}
			}
		}
	}

	/**
	 * Because callers have already nulled the connection, scheduleReconnectIfNeeded always queues
	 * a short retry here, and the next token check decides the outcome.
	 */
	private void enterDestroyingState() {
		log("entering destory progress to prevent from wrong destroy action");
		this.destroying = true;

		this.preferences.edit().putLong(RETRY_INTERVAL_KEY, 500).commit();

		scheduleReconnectIfNeeded();
	}


	/**
	 * One instance exists per connect attempt. pending stays true until ConnectTask reports back
	 * on the main thread.
	 */
	private class MqttConnection implements MqttCallback {
		MqttClient client = null;
		MqttConnectOptions options = null;
		boolean pending = true;
		ConnectTask connectTask;

		public MqttConnection(String uid, String phoneNumber) throws MqttException {
			String url = "tcp://" + PushService.this.serverHost
					+ ":" + com.alsalio.normandie.network.config.ServerSetting.getPushPort();
			String userid = uid + ";" + PushManager.getInstance().getDeviceId();
			// Example: clientType 1, an 11-digit phone number and an 11-character hash give
			// 2+11+1+11 = 25 characters. Truncation to 23 then drops the last two hash characters.
			String clientId = PushService.this.clientType + ";" + phoneNumber + ";" + userid.hashCode();

			// MQTT客户端ID最长23个字符
			if (clientId.length() > 23) {
				clientId = clientId.substring(0, 23);
			}

			log("Client ConnSpec="+url);
			log("clientID="+userid);

			client = new MqttClient(url, clientId, null);
			client.setCallback(this);

			if (options == null) {
				this.options = new MqttConnectOptions();
			}

			options.setCleanSession(false);//如果Server已经存储收取实例的session信息，为false则Server传递连接断开前未确认的消息
			options.setKeepAliveInterval(30);
			options.setConnectionTimeout(20);
			options.setUserName(PushService.this.userName);
			options.setPassword(PushService.this.password.toCharArray());

			// MqttClient.connect blocks, so it runs on an AsyncTask and the constructor returns at
			// once.
			connectTask = new ConnectTask();
			connectTask.execute();
			scheduleMessage(2);
		}

		/**
		 * Cancels the task with interruption, then disconnects only a connected client. Errors are
		 * logged rather than thrown, so callers can always discard the connection afterwards.
		 */
		public void disconnect2() {
			log("disconnect()");

			if (connectTask != null) {
				connectTask.cancel(true);
			}

			try {
				if (client.isConnected()) {
					client.disconnect();
				}
			} catch (MqttException e) {
				String m = "MqttException:" + (e.getMessage() != null ? e.getMessage() : " NULL");
				logError(m, e);
			}
		}

		private class ConnectTask extends AsyncTask<Void, Void, Boolean> {
			@Override
			protected Boolean doInBackground(Void... params) {
				return connectAndSubscribe(params);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				handleConnectResult(result);
			}

			/**
			 * Every failure seen after cancellation returns false without scheduling, so a
			 * discarded connection cannot queue a reconnect. Example topic: uid "42" with
			 * clientType 3 subscribes to "/push/42/3".
			 */
			protected Boolean connectAndSubscribe(Void... params) {
				try {
					client.connect(options);
				} catch (MqttSecurityException e) {
					if (isCancelled()) {
						return false;
					}
					log("MqttException1: "
							+ (e.getMessage() != null ? e.getMessage() : "NULL"));

					scheduleReconnect(startTime);
					return false;
				} catch (MqttException e) {
					if (isCancelled()) {
						return false;
					}
					log("MqttException2: "
							+ (e.getMessage() != null ? e.getMessage() + e.getReasonCode() + e.getCause() : "NULL"));

					scheduleReconnect(startTime);
					return false;
				}

				// Checked again after connect, because disconnect2 may have cancelled the task
				// while connect was blocked.
				if (isCancelled()) {
					return false;
				}

				if (client.isConnected()) {
					String key = "/push/" + PushService.this.uid;
					if (PushService.this.clientType == 3) {
						key = key + "/3";
					}

					try {
						if (client != null && client.isConnected()) {
							client.subscribe(key,
									PushService.qos);
						} else {
							log("Connection error" + "No connection");
							scheduleReconnect(startTime);
						}

					} catch (MqttException e) {
						log("MqttException3: " + (e.getMessage() != null ? e.getMessage() : "NULL"));

						scheduleReconnect(startTime);
						return false;
					}

					log("Connection established to " + PushService.this.serverHost + " on topic " + key);
					PushService.this.preferences.edit().putLong(RETRY_INTERVAL_KEY, 1000L).commit();
				}
				return true;
			}

			/**
			 * Runs on the main thread. Clearing pending lets scheduleReconnectIfNeeded act again.
			 * On success it resets the interval and drops queued reconnects.
			 */
			protected void handleConnectResult(Boolean result) {
				if (isCancelled()) {
					return;
				}
				scheduleMessage(3);
				pending = false;
				if (result) {
					preferences.edit().putLong(RETRY_INTERVAL_KEY, 1000L).commit();
					cancelScheduledReconnect();
				}
			}
		}

		/**
		 * Reconnects only if the client itself reports being disconnected.
		 */
		public void connectionLost(Throwable cause) {
			if (!client.isConnected()) {
				log("Loss of MQTT connection: " + cause.getMessage());
				scheduleReconnect(startTime);
			}
		}

		public void deliveryComplete(IMqttDeliveryToken token) {
		}

		/**
		 * The payload is decoded with the platform default charset. Callback errors are caught so
		 * they are not thrown back into the MQTT client, and the payload is cleared afterwards.
		 */
		public void messageArrived(String topic, MqttMessage message) throws Exception {
			String messageContent = new String(message.getPayload());
			log("Got message: " + messageContent);
			try {
				callback.onMessageArrvied(messageContent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			message.clearPayload();
		}

	}

	private void log(String message) {
		logError(message, null);
	}

	/**
	 * Each line goes to logcat at error level and is mirrored, with the thread id, to the remote
	 * callback when one is set.
	 */
	private void logError(String message, Throwable t) {
		StringBuilder sb = new StringBuilder();
		if (t != null) {
			Log.e(TAG, message, t);
			sb.append(TAG).append(": ").append(message).append(" exptn:").append(t.getMessage()).append(" thrd=").append(Thread.currentThread().getId());
		} else {
			Log.e(TAG, message);
			sb.append(TAG).append(": ").append(message).append(" thrd=").append(Thread.currentThread().getId());
		}

		if (callback != null) {
			try {
				callback.printLog(sb.toString());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When the network is regained, it clears destroying, sets a 500 ms interval and schedules a
	 * reconnect. When the network is lost, it tears down the connection and enters the destroying
	 * state.
	 */
	class ConnectivityReceiver extends BroadcastReceiver {
		public boolean registered;

		public Intent register(Context ctx, IntentFilter filter) {
			registered = true;
			return ctx.registerReceiver(this, filter);
		}

		public boolean unregister(Context ctx) {
			boolean ret = false;
			if (registered) {
				ctx.unregisterReceiver(this);
				registered = false;
				ret = true;
			}
			return ret;
		}

		@Override
		public void onReceive(Context ctx, Intent intent) {
			NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			boolean hasConnectivity = (networkInfo != null) && networkInfo.isConnected();
			if (hasConnectivity) {
				PushService.this.log("Connective changed: " + hasConnectivity + " ;" + Thread.currentThread().getName());

				PushService.this.destroying = false;
				PushService.this.preferences.edit().putLong(RETRY_INTERVAL_KEY, 500).commit();
				scheduleReconnectIfNeeded();

				PushService.this.scheduleMessage(5);

			} else {
				PushService.this.log("Connective changed: " + hasConnectivity + " ;" + Thread.currentThread().getName());

				stopConnectionCompletely();
				scheduleMessage(0);

				if (!destroying) {
					enterDestroyingState();
				}
			}
		}
	}

	IPushServiceCallback callback;

	/**
	 * Calls arrive on binder threads. The initial* methods only store values, and they must come
	 * before onServiceStart, because connect reads uid and phone and MqttConnection reads the host
	 * and credentials.
	 */
	public class PushBinder extends IPushService.Stub {

		@Override
		public void initialServerParam(String host, String user, String pwd) throws RemoteException {
			PushService.this.serverHost = host;
			PushService.this.userName = user;
			PushService.this.password = pwd;
		}

		@Override
		public void initialParam(String uid, String phoneNum, int clientType) throws RemoteException {
			PushService.this.uid = uid;
			PushService.this.phoneNumber = phoneNum;
			PushService.this.clientType = clientType;
		}

		@Override
		public void initialCallBack(final IPushServiceCallback callback) throws RemoteException {
			PushService.this.callback = callback;
		}

		@Override
		public void onServiceStart() throws RemoteException {
			PushService.this.startConnection();
		}

		@Override
		public void onServiceReconnect() throws RemoteException {
			PushService.this.reconnect();
		}

		@Override
		public void onHttpResult(int result) throws RemoteException {
			PushService.this.onTokenResult(result);
		}
	}

	/**
	 * Debounces message 22. Example: scheduleMessage(2) followed by scheduleMessage(3) within 2 s
	 * leaves one message queued, with pendingReason 3. Reasons 0 and 1 wait 10 s and all others
	 * wait 2 s.
	 */
	private void scheduleMessage(int reason) {
		try {
			if (handler != null) {
				handler.removeMessages(22);
				pendingReason = reason;

				long delay = 2000;
				if (reason == 0 || reason == 1) {
					delay = 10000;
				}
				handler.sendEmptyMessageDelayed(22, delay);
			}
		} catch (Exception e) {
			logError(TAG, e);
		}
	}
}
