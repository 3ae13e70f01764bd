/*
 * Keeps one MQTT push connection open for the logged-in user inside an Android started service,
 * and reconnects after failures with a delay that grows each time. onCreate reads the persisted
 * started flag and, if it is set, onServiceStart connects and registers a connectivity receiver
 * and an app broadcast receiver. Failures and lost connections call scheduleReconnect, which posts
 * a delayed handler message; the handler checks the network and the user token before connect()
 * builds a new MQTTConnection, which connects and subscribes on an AsyncTask. The retry interval
 * and started flag live in shared preferences, and several boolean flags track destruction, a
 * complete stop and the token-failure sequence. State changes pass through the handler with a
 * delay before they reach the overridable onPushStateChanged hook.
 */
package com.alsalio.normandie.service.mqtt;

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
import android.os.Message;
import android.util.Log;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.freight.broadcast.KHYBroadcastReceiver;
import com.alsalio.android.user.util.ClientInfo;
import com.alsalio.android.user.util.LogUploader;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.user.TokenCheckCallback;
import com.alsalio.normandie.service.MQTTConfig;
import com.alsalio.normandie.service.PushCenter;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.json.JSONObject;

/**
 * All connection work stays in this class; the empty hooks outputReceivedMessage, failToConnect
 * and onPushStateChanged exist for subclasses to override.
 */
public class NewBasePushService extends Service {
	public static String TAG = "NewPushService";
	private static final String CMD_UPLOADLOG = "sendLogFile";
	private static final int MSG_PUSH_STATE_CHANGE = 22;
	/**
	 * Bounds of the reconnect delay in milliseconds, from 1 second up to 3 minutes.
	 */
	private static final long INITIAL_RETRY_INTERVAL = 1000;
	private static final long MAXIMUM_RETRY_INTERVAL = 180000;
	private static final int ACTION_RECONNECT = 66;
	private static final int ACTION_RECONNECT_AFTER_WAKE_UP = 68;
	/**
	 * Preference keys: PREF_RETRY holds the last reconnect delay, and PREF_STARTED lets onCreate
	 * resume after the system recreates this sticky service.
	 */
	public static String PREF_RETRY = "retryInterval";
	public static String PREF_STARTED = "isStarted";
	/**
	 * QoS 2 asks the broker for exactly-once delivery on the push topic subscription.
	 */
	private static int MQTT_QUALITY_OF_SERVICE = 2;

	/**
	 * Only setServiceStarted changes this flag, which keeps it in step with PREF_STARTED.
	 */
	boolean mStarted; // 是否启动服务
	/**
	 * Set after a network loss or a first token rejection, so the next failure in that sequence
	 * ends it instead of repeating it; a regained network or a valid token clears it.
	 */
	boolean isOnDestoryProgress;
	/**
	 * Token callbacks return early while this is set; only the handler's reconnect messages clear
	 * it.
	 */
	boolean isStopConnectionCompletely;// 是否彻底停止连接
	boolean isDestroy; // 是否销毁
	boolean isCheck;
	/**
	 * Baseline for scheduleReconnect: failures within the first interval after creation keep the
	 * delay at its minimum.
	 */
	private long mStartTime;

	private ConnectivityManager mConnMan;
	SharedPreferences mPrefs;
	MQTTConnection mConnection;

	private PushServiceReceiver mPushServerReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		log("pushservice onCreate()");
		mStartTime = System.currentTimeMillis();
		mPrefs = AbsApplication.instance.getSharedPreferences("alsalio", Context.MODE_PRIVATE);
		mConnMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		RemoteLogger.getInstance().info(TAG, "服务创建:" + this.getClass().getName());
		PushCenter.getInstance().init(this);
		// The wake lock is held for the whole life of the service and released in onDestroy.
		mWakeLock = PushCenter.getInstance().new KDWakeLock(this);
		mWakeLock.acquireWakeLock();
		if (mPrefs.getBoolean(PREF_STARTED, false)) {
			onServiceStart();
		}
	}

	@Override
	public void onDestroy() {
		log("Service destroyed (started=" + mStarted + ")");
		isDestroy = true;
		RemoteLogger.getInstance().info(TAG, "服务销毁:" + this.getClass().getName());
		mWakeLock.releaseWakeLock();
		// Runs before the handler is cleared, because stopConnectionCompletely calls
		// cancelReconnect on mHandler; it also stores PREF_STARTED as false, so a later onCreate
		// does not resume.
		onServiceStop();
		if (mHandler != null) {
			// Once mHandler is null, later scheduleReconnect and actionChanged calls post nothing.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY makes the system recreate the service after it is killed; onCreate then
		// decides from PREF_STARTED whether to connect.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * mStarted becomes true only once connect() has created a connection object, so while it is
	 * false the receivers are registered again on every call.
	 */
	protected synchronized void onServiceStart() {
		log("Starting service...");
		if (mStarted) {
			log("Attempt to start connection that is activated at least one time before");
		} else {
			connect();
			/** 打开网络状态监听器 */
			registerReceiver(mConnectivityChanged, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

			mPushServerReceiver = new PushServiceReceiver();
			mPushServerReceiver.register();
		}
	}

	private synchronized void onServiceStop() {
		if (!mStarted) {
			log("Attempt to stop connection than is not activated before");
		} else {
			setServiceStarted(false);
			unregisterReceiver(mConnectivityChanged);
			if (mPushServerReceiver != null) {
				mPushServerReceiver.unRegister();
			}
			stopConnectionCompletely();
		}
	}

	protected synchronized void onServiceReconnect() {
		log("onServiceReconnect");
		if (!mStarted) {
			log("Attempt to reconnect that has not been activated before");
			onServiceStart();
			return;
		}
		// Seeding 500 ms makes the next delay 2000 ms if the service has run longer than 500 ms,
		// and 1000 ms otherwise.
		mPrefs.edit().putLong(PREF_RETRY, 500L).commit();
		this.scheduleReconnectIfNecessary();
	}


	final synchronized void scheduleReconnectIfNecessary() {
		// Reconnects only when there is no connection, no client, or a client that is neither
		// connecting nor connected.
		if (mConnection == null || mConnection.mqttClient == null || (!mConnection.isConnectting && !mConnection.mqttClient.isConnected())) {
			this.scheduleReconnect(this.mStartTime);
		} else {
			log("schedule Reconnect not necessary");
		}
	}

	/**
	 * Each delay is four times the stored one, capped at 180000. For example, a stored 1000 on a
	 * service that has run for 5 s gives 4000, then 16000, 64000, and 180000 after that.
	 */
	private void scheduleReconnect(long startTime) {
		// Any pending reconnect is removed first, so at most one reconnect stays queued.
		cancelReconnect();
		final long now = System.currentTimeMillis();
		log("schedule Reconnect: starttime" + startTime);

		long interval = mPrefs.getLong(PREF_RETRY, INITIAL_RETRY_INTERVAL);

		if ((now - startTime) > interval) {
			interval = Math.min(interval << 2, MAXIMUM_RETRY_INTERVAL);
		} else {
			interval = INITIAL_RETRY_INTERVAL;
		}

		log("Reconnect scheduled in " + interval + "ms later");
		mPrefs.edit().putLong(PREF_RETRY, interval).commit();

		// mHandler is null after onDestroy, so nothing is scheduled then, but the delay is still
		// stored.
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(ACTION_RECONNECT, interval);
		}
		actionChanged(PushState.scheduleReConnect);

	}

	/**
	 * Both reconnect message codes are removed, including the 5-second retry posted when there is
	 * no network.
	 */
	public void cancelReconnect() {
		if (mHandler != null) {
			mHandler.removeMessages(ACTION_RECONNECT);
			mHandler.removeMessages(ACTION_RECONNECT_AFTER_WAKE_UP);
		}
	}

	/**
	 * This tears down the connection but leaves mStarted unchanged, so a later token success can
	 * still call connect().
	 */
	final void stopConnectionCompletely() {
		log("stop Connection Completely");
		isStopConnectionCompletely = true;
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
		cancelReconnect();
	}

	/**
	 * Both the uid and userId preferences must be non-empty; otherwise the method returns without
	 * connecting or scheduling a retry.
	 */
	final synchronized void connect() {
		log("Connecting...");
		if ((mConnection != null) && (mConnection.mqttClient != null) && (mConnection.mqttClient.isConnected())) {
			log("the previous connection is still alive");
		} else {
			try {
				String username = SharedPreferenceUtil.getString("uid");
				if (username == null || "".equals(username)) {
					RemoteLogger.getInstance().error(TAG, "获取UID为空");
					return;
				}

				String phoneNum = SharedPreferenceUtil.getString("userId");
				if (phoneNum == null || "".equals(phoneNum)) {
					RemoteLogger.getInstance().error(TAG, "获取phoneNum为空");
					return;
				}
				// A client that exists but is not connected is disconnected here, which also
				// cancels its pending connect task.
				if (mConnection != null && mConnection.mqttClient != null) {
					mConnection.disconnect();
				}
				mConnection = new MQTTConnection(username, phoneNum);
				// The started flag is stored as soon as the connection object exists, while the
				// network connect is still running on the AsyncTask.
				setServiceStarted(true);
			} catch (MqttException e) {
				log("MqttException: " + (e.getMessage() != null ? e.getMessage() : "NULL"));
				scheduleReconnect(mStartTime);
			}
		}
	}

	private void setServiceStarted(boolean flag) {
		mStarted = flag;
		mPrefs.edit().putBoolean(PREF_STARTED, mStarted).commit();
	}

	final boolean isNetworkAvailable() {
		if (mConnMan == null) {
			mConnMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		}
		NetworkInfo info = mConnMan.getActiveNetworkInfo();
		return info == null ? false : info.isConnected();
	}

	/**
	 * Handler reconnect messages call this, and connect() runs only after the token check
	 * succeeds.
	 */
	final void checkUserTokenBeforeReconnnect() {
		if (!isCheck) {
			log("check User Token...");
			BizManager.getInstance().getUserModule().checkToken(new TokenCheckCallback() {

				@Override
				public void onSuccess() {
					super.onSuccess();
					// The service was destroyed or stopped while the token request was in flight.
					if (isDestroy || isStopConnectionCompletely) {
						isCheck = false;
						return;
					}
					log("User Token is vaild");

					if (mConnection != null) {
						// Another path has already started or completed a connection, so the
						// existing one is kept.
						if ((mConnection.mqttClient != null) && (mConnection.isConnectting || mConnection.mqttClient.isConnected())) {
							log("Reconnecting not necessary");
							isCheck = false;
							return;
						}
						mConnection.disconnect();
						mConnection = null;
					}
					// If mStarted is false, nothing connects here; only onServiceStart does that.
					if (mStarted && mConnection == null) {
						log("start Reconnect");
						connect();
					}
					isOnDestoryProgress = false;
					isCheck = false;
				}

				@Override
				public void onFailed(String content) {
					if (isDestroy || isStopConnectionCompletely) {
						isCheck = false;
						return;
					}
					// 服务器或网络异常导致的请求失败，不视为Token失效
					if (content.contains("服务器") || content.contains("抱歉") || content.contains("网络连接") || !isNetworkAvailable()) {
						log("User Token request fail");
						isCheck = false;
						// Inside destroy progress, a second request failure ends the sequence
						// instead of scheduling another retry.
						if (!isOnDestoryProgress) {
							scheduleReconnectIfNecessary();
						} else {
							isOnDestoryProgress = false;
						}
					} else {
						// First rejection: enter destroy progress for one quick retry. Rejection
						// during destroy progress: send the action with errorCode 1001.
						log("User Token is no longer vaild");
						actionChanged(PushState.tokenNotVaild);
						stopConnectionCompletely();
						if (isOnDestoryProgress) {
							Intent intent = new Intent();
							intent.setAction("com.alsalio.android.USER_SERVICE");
							intent.putExtra("errorCode", 1001);

							sendBroadcast(intent);
							isOnDestoryProgress = false;
						} else {
							enterDestroyProgress();
						}
						isCheck = false;
					}
				}
			});
		}
	}

	/**
	 * Seeds a 500 ms delay and schedules a reconnect, so the token is checked once more before any
	 * broadcast.
	 */
	final void enterDestroyProgress() {
		log("entering destory progress to prevent from wrong destroy action");
		isOnDestoryProgress = true;
		mPrefs.edit().putLong(PREF_RETRY, 500L).commit();
		this.scheduleReconnectIfNecessary();
	}

	/**
	 * Both result listeners are empty, so the outcome of the upload is ignored here.
	 */
	private void upLoadFile() {
		LogUploader.getInstance().upload(new BaseHttpRequest.OnCompletedListener() {
			@Override
			public void onCompleted(JSONObject json) {
			}
		}, new BaseHttpRequest.OnExceptionListener() {

			@Override
			public void onException(Exception e) {
			}
		});
	}

	/**
	 * Reads the connection state from EXTRA_NETWORK_INFO in the connectivity broadcast.
	 */
	private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			boolean hasConnectivity = (info != null && info.isConnected()) ? true : false;
			if (hasConnectivity) {
				log("Connective changed: true ;" + Thread.currentThread().getName());
				isOnDestoryProgress = false;
				mPrefs.edit().putLong(PREF_RETRY, 500L).commit();
				scheduleReconnectIfNecessary();
				actionChanged(PushState.networkAvaliable);
			} else {
				log("Connective changed: false ;" + Thread.currentThread().getName());
				// A network loss tears down the connection and cancels reconnects, but
				// enterDestroyProgress then schedules one again, because mConnection is now null.
				stopConnectionCompletely();
				actionChanged(PushState.networkDisrupt);
				if (!isOnDestoryProgress) {
					NewBasePushService.this.enterDestroyProgress();
				}

			}
		}

	};

	final void log(String message) {
		log(message, null);
	}

	/**
	 * Every message, with or without an exception, goes to logcat at error level and to
	 * RemoteLogger with the current thread id.
	 */
	private void log(String message, Throwable e) {
		if (e != null) {
			Log.e(TAG, message, e);
			RemoteLogger.getInstance().error(TAG, message + " exptn:" + e.getMessage() + " thrd=" + Thread.currentThread().getId());
		} else {
			Log.e(TAG, message);
			RemoteLogger.getInstance().error(TAG, message + " thrd=" + Thread.currentThread().getId());
		}
	}

	public void outputReceivedMessage(String message) {
	}

	// 通知结果
	public void failToConnect() {
	}

	protected NewBasePushService createPushServiceClass() {
		return null;
	}


	/**
	 * Listens for one application action and, while the service is started and not destroyed, runs
	 * the reconnect check for it.
	 */
	private class PushServiceReceiver extends KHYBroadcastReceiver {

		private OnReceiveListener receiveLinstener = new OnReceiveListener() {

			@Override
			public void onReceive(Context context, Intent intent, String action) {
				if (isDestroy) {
					return;
				}
				if (!mStarted) {
					log("receive msg that serviceStart() has not been executed before");
					return;
				}
				if (action.equals("upllcasus")) {
					scheduleReconnectIfNecessary();
				}
			}
		};

		PushServiceReceiver() {
			super(AbsApplication.instance);
			addAction("upllcasus");
			setOnReceiveLinstener(receiveLinstener);
		}

	}

	// This inner class is a wrapper on top of MQTT client.
	private class MQTTConnection implements MqttCallback {
		MqttClient mqttClient = null;
		MqttConnectOptions connectOptions = null;
		/**
		 * Stays true from construction until an uncancelled connect task finishes;
		 * scheduleReconnectIfNecessary skips reconnecting while it is true.
		 */
		boolean isConnectting = true;
		AsyncMQTTConnect mAsyncTask;

		public MQTTConnection(String uName, String phoneNum) throws MqttException {
			// The broker URI is plain TCP, built from the configured host and push port.
			String mqttConnSpec = "tcp://" + MQTTConfig.MQTT_HOST + ":" + com.alsalio.normandie.network.config.ServerSetting.getPushPort();
			String UIDAndIMEI = uName + ";" + PushCenter.getInstance().getSerialNumber();
			// MQTT 3.1 limits client identifiers to 23 characters, so a long target and phone
			// number push the hash out of the id.
			String clientId = ClientInfo.getTarget() + ";" + phoneNum + ";" + UIDAndIMEI.hashCode();
			if (clientId.length() > 23) {
				clientId = clientId.substring(0, 23);
			}
			log("Client ConnSpec=" + mqttConnSpec);
			log("clientID=" + UIDAndIMEI);
			mqttClient = new MqttClient(mqttConnSpec, clientId, null);
			mqttClient.setCallback(this);

			if (connectOptions == null) {
				connectOptions = new MqttConnectOptions();
			}
			// With cleanSession off, the broker keeps this client id's subscription and queued
			// messages across reconnects.
			connectOptions.setCleanSession(false);
			connectOptions.setKeepAliveInterval(30);
			connectOptions.setConnectionTimeout(20);
			connectOptions.setUserName(MQTTConfig.NAME);
			connectOptions.setPassword(MQTTConfig.PASSWORD.toCharArray());

			// MqttClient.connect blocks, so connecting runs on an AsyncTask instead of the calling
			// thread.
			mAsyncTask = new AsyncMQTTConnect();
			mAsyncTask.execute();
			actionChanged(PushState.connecting);
		}

		/**
		 * cancel(true) interrupts a connect still in progress; disconnect errors are only logged.
		 */
		public void disconnect() {
			log("disconnect()");
			if (mAsyncTask != null) {
				mAsyncTask.cancel(true);
			}
			try {
				if (mqttClient.isConnected()) {
					mqttClient.disconnect();
				}
			} catch (MqttException ex) {
				log("MqttException:" + (ex.getMessage() != null ? ex.getMessage() : " NULL"), ex);
			}
		}

		private class AsyncMQTTConnect extends AsyncTask<Void, Void, Boolean> {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					mqttClient.connect(connectOptions);
				} catch (MqttSecurityException e) {
					if (isCancelled()) {
						return false;
					}
					log("MqttException1: " + (e.getMessage() != null ? e.getMessage() : "NULL"));
					scheduleReconnect(mStartTime);
					return false;
				} catch (MqttException e) {
					if (isCancelled()) {
						return false;
					}
					log("MqttException2: " + (e.getMessage() != null ? (e.getMessage() + e.getReasonCode() + e.getCause()) : "NULL"));
					scheduleReconnect(mStartTime);
					return false;
				}
				if (isCancelled()) {
					return false;
				}
				if (mqttClient.isConnected()) {
					String topic = "/push/" + SharedPreferenceUtil.getString("uid");
					try {
						if (mqttClient != null && mqttClient.isConnected()) {
							mqttClient.subscribe(topic, MQTT_QUALITY_OF_SERVICE);
						} else {
							log("Connection errorNo connection");
							scheduleReconnect(mStartTime);
							return false;
						}
					} catch (MqttException e) {
						log("MqttException3: " + (e.getMessage() != null ? e.getMessage() : "NULL"));
						scheduleReconnect(mStartTime);
						return false;
					}
					log("Connection established to " + MQTTConfig.MQTT_HOST + " on topic " + topic);
					// Resetting to 1000 ms makes the next failure after a good connection start
					// the backoff again.
					mPrefs.edit().putLong(PREF_RETRY, INITIAL_RETRY_INTERVAL).commit();
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// This runs on the main thread, and a cancelled task leaves isConnectting
				// unchanged.
				if (!isCancelled()) {
					isConnectting = false;
					if (result) {
						actionChanged(PushState.connected);
						mPrefs.edit().putLong(PREF_RETRY, INITIAL_RETRY_INTERVAL).commit();
						cancelReconnect();
					}
				}
			}
		}


		@Override
		public void connectionLost(Throwable cause) {
			// A reconnect is scheduled only if the client reports that it is disconnected.
			if (!mqttClient.isConnected()) {
				log("Loss of MQTT connection: " + cause.getMessage());
				scheduleReconnect(mStartTime);
			}
		}

		@Override
		public void deliveryComplete(IMqttDeliveryToken token) {
		}

		@Override
		public void messageArrived(String topic, MqttMessage message) throws Exception {
			// The payload is decoded with the platform default charset; an exact match of the
			// command starts a log upload instead of reaching the hook.
			String receive = new String(message.getPayload());
			log("Got message: " + receive);
			if (CMD_UPLOADLOG.equals(receive)) {
				upLoadFile();
			} else {
				outputReceivedMessage(receive);
				message.clearPayload();
			}
		}
	}

	private PushCenter.KDWakeLock mWakeLock = null;

	/**
	 * Holds only the latest state passed to actionChanged, because each call overwrites it before
	 * the delayed message fires.
	 */
	public int pushState = -1;

	/**
	 * Handles the messages posted by this service and ignores all of them once isDestroy is set.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (!isDestroy) {
				switch (msg.what) {
					case MSG_PUSH_STATE_CHANGE:
						onPushStateChanged(pushState, null);
						break;
					case ACTION_RECONNECT:
						log("mHandler intent==ACTION_RECONNECT");
						if (isNetworkAvailable()) {
							log("mHandler start ACTION_RECONNECT");
							isStopConnectionCompletely = false;
							checkUserTokenBeforeReconnnect();
						} else {
							// Only while logged in, a retry is posted after 5 s as
							// ACTION_RECONNECT_AFTER_WAKE_UP, which skips the network check.
							if (BizManager.getInstance().getUserModule().isLoggedIn()) {
								log("mHandler network not avaliable, start ACTION_RECONNECT later");
								failToConnect();
								mHandler.sendEmptyMessageDelayed(ACTION_RECONNECT_AFTER_WAKE_UP, 5000);
							}
						}
						break;
					case ACTION_RECONNECT_AFTER_WAKE_UP:
						log("mHandler ACTION_RECONNECT_AFTER_WAKE_UP");
						isStopConnectionCompletely = false;
						checkUserTokenBeforeReconnnect();
						break;
				}
				super.handleMessage(msg);
			}
		}
	};

	/**
	 * For example, connecting at 0 s followed by connected at 1 s sends only connected, at 3 s; a
	 * network loss or a scheduled reconnect waits 10 s instead.
	 */
	final void actionChanged(int nextState) {
		try {
			/**
			 * 状态变化延时通知：网络中断和计划重连延时10秒，其余延时2秒，
			 * 期间的新状态会覆盖旧状态
			 */
			if (mHandler != null) {
				mHandler.removeMessages(MSG_PUSH_STATE_CHANGE);
				pushState = nextState;
				long time = 2000;
				if (nextState == PushState.networkDisrupt || nextState == PushState.scheduleReConnect) {
					time = 10000;
				}
				mHandler.sendEmptyMessageDelayed(MSG_PUSH_STATE_CHANGE, time);
			}
		} catch (Exception e) {
			RemoteLogger.getInstance().info(TAG, e);
		}
	}

	protected void onPushStateChanged(int nextState, Object data) {
	}
}
