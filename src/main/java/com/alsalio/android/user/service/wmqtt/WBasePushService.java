/*
 * Alternative push service base that runs connect and stop work on a single background thread, so
 * those tasks never overlap and run in submission order. Creation wires up the service and
 * location controllers, the server link listener and, for driver roles, location tracking. A
 * subclass calls start to begin listening for connectivity changes and to queue a first reconnect.
 * When connectivity changes while no connection is up, the handler gets message 4100 three minutes
 * later. Destruction drops pending 4100 messages, queues a stop and shuts the executor down.
 */
package com.alsalio.android.user.service.wmqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.location.LocationClient;
import com.alsalio.android.user.service.LocationController;
import com.alsalio.android.user.service.ServiceManager;
import com.alsalio.android.user.util.RemoteLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WBasePushService extends Service {
	public static final String TAG = WBasePushService.class.getSimpleName();
	final ExecutorService executor;

	/** 百度地图定位 */
	LocationClient locationClient;
	/** 检测网络状态并重新建立连接 */
	private ConnectivityManager connectivityManager;
	/** 连接对象 */
	volatile WMQTTConnection connection;
	/** 服务监听 */
	private ServiceManager.ServerLink connectionListener;
	/** 内部广播 */
	private InternalBroadcastReceiver internalReceiver;
	Handler handler;

	public WBasePushService() {
		// Uses a single worker thread, so a StopTask and a ReconnectTask submitted one after the
		// other run strictly in that order.
		executor = Executors.newSingleThreadExecutor();
		locationClient = null;
		connectivityManager = null;
		connection = null;
		connectionListener = null;
		internalReceiver = null;
		handler = new PushHandler(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		internalReceiver = new InternalBroadcastReceiver();
		connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		RemoteLogger.getInstance().info(TAG, "服务创建:" + getClass().getName());
		ServiceManager.getInstance().register(this);
		LocationController.getInstance().register(this);
		//注册服务监听器
		connectionListener = ServiceManager.getInstance().new ServerLink(this);
		connectionListener.start();
		startLocation();
		ServiceManager.getInstance().notifyStarted();
	}

	@Override
	public void onDestroy() {
		LocationController.getInstance().unregister();
		RemoteLogger.getInstance().info(TAG, "服务销毁:" + getClass().getName());
		connectionListener.stop();
		// Removing queued 4100 messages first keeps a delayed message from reaching the handler
		// after teardown has begun.
		handler.removeMessages(4100);
		stop();
		if(locationClient != null){
			locationClient.stop();
			locationClient = null;
		}

		if(executor != null){
			// Shutdown still lets the StopTask queued by stop above run, but rejects any later
			// submission.
			executor.shutdown();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 子类启动Service时使用
	 */
	protected synchronized void start() {
		RemoteLogger.getInstance().info(TAG, "服务启动:" + getClass().getName());
		// Registered here rather than in onCreate, so connectivity is watched only after a
		// subclass starts the service; stop undoes this registration.
		registerReceiver(internalReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		reconnect();
	}

	/**
	 * 关闭mqtt连接
	 */
	protected synchronized void stop() {
		try{
		// unregisterReceiver throws if the receiver was never registered, for example when stop
		// runs without a prior start. The error is logged and the StopTask is still queued.
		unregisterReceiver(internalReceiver);
		}catch (Exception e) {
			RemoteLogger.getInstance().info(TAG, e);
		}

		// Queued on the executor, so it runs after any reconnect submitted before it.
		executor.submit(new StopTask(this));
	}

	/**
	 * 重连mqtt
	 */
	public synchronized void reconnect() {
		// Returns at once; the reconnect itself runs later on the executor thread.
		executor.submit(new ReconnectTask(this));
	}

	public void startLocation(){
		if(ServiceManager.getInstance().getAppRole().endsWith("driver")){
			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(LocationController.getInstance().new LocationReceiver());
			locationClient.setLocOption(LocationController.getInstance().getLocOption());
			locationClient.setDebug(true);
			locationClient.start();
		}
	}
	
	/**
	 * 检测连接，在有网络连接但未连接的情况下重建连接
	 * 
	 */
	public void checkConnection() {
		// Without an active network, nothing is queued and the state is only logged.
		if (!isNetworkConnected()) {
			RemoteLogger.getInstance().info(TAG, "没有网络连接");
		} else if ((connection == null) || !connection.isConnected()) {
			RemoteLogger.getInstance().info(TAG, "重新建立连接");
			reconnect();
		}
	}

	public boolean isNetworkConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info == null ? false : info.isConnected();
	}

	/**
	 * 取消重连操作
	 */
	public void cancelReconnect() {
		handler.removeMessages(4100, 3 * 60 * 1000);
	}

	/**
	 * 网络连接状态监听
	 *
	 */
	public class InternalBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				if ((connection == null) || !connection.isConnected()) {
					// Delays the message by 3 * 60 * 1000 = 180000 ms, or three minutes. Each
					// change that arrives while disconnected adds another delayed message.
					handler.sendEmptyMessageDelayed(4100, 3 * 60 * 1000);
				}
			}
		}
	}
	
}
