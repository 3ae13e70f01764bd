/*
 * Base push service that, on creation, registers with the service and location controllers, starts
 * a server link listener and, for driver roles, a location client. Subclasses call start to open
 * the MQTT connection. If building the connection throws while a network is active, a reconnect
 * task is scheduled 200 ms later. The connection sits in a static field, so all instances of this
 * class and its subclasses share one connection object.
 */
package com.alsalio.android.user.service.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.baidu.location.LocationClient;
import com.alsalio.android.user.service.LocationController;
import com.alsalio.android.user.service.ServiceManager;
import com.alsalio.android.user.util.RemoteLogger;

import java.util.Timer;

/**
 * 接受push消息的基类
 *
 */
public class BasePushService extends Service {
	public static final String TAG = BasePushService.class.getSimpleName();
	
	/**
	 * Static, so it is shared across service instances. Null means no connection has been built
	 * yet, or disconnect has cleared it.
	 */
	static MQTTConnection connection;
	
	/** 百度地图定位 */
	LocationClient locationClient;
	/** 服务监听 */
	private ServiceManager.ServerLink connectionListener = null;
	/** 检测网络状态并重新建立连接 */
	private ConnectivityManager connectivityManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		RemoteLogger.getInstance().info(TAG, "服务创建:" + getClass().getName());
		ServiceManager.getInstance().register(this);
		LocationController.getInstance().register(this);
		//注册服务监听器
		connectionListener = ServiceManager.getInstance().new ServerLink(this);
		connectionListener.start();
		connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		startLocation();
		ServiceManager.getInstance().notifyStarted();
	}
	
	@Override
	public void onDestroy() {
		LocationController.getInstance().unregister();
		RemoteLogger.getInstance().info(TAG, "服务销毁:" + getClass().getName());
		connectionListener.stop();
		// Closes the shared connection and nulls the field so that a later start builds a fresh
		// one.
		disconnect();
		if(locationClient != null){
			locationClient.stop();
			locationClient = null;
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
		connect();
	}
	
	protected synchronized void disconnect() {
		if( connection != null){
			connection.disconnect();
			RemoteLogger.getInstance().info(TAG, "关闭MQTT连接");
			connection = null;
		}
	}
	

	private synchronized void connect(){
		try {
			// A connection that exists and reports connected is kept. A null connection, or one
			// that reports not connected, is replaced by a new MQTTConnection.
			if(connection != null && connection.isConnected()){
				RemoteLogger.getInstance().error(TAG, "连接已存在，不再建立连接");
			}else{
				connection = new MQTTConnection(this);
			}
		} catch (MQTTConnection.MQTTException e) {
			RemoteLogger.getInstance().error(TAG, "建立连接失败:" + e.getMessage());
			// Retries only when a network is active. With no network, the failure is just logged
			// and nothing is scheduled.
			if(isNetworkConnected()){
				scheduleReconnect();
			}
		}
	}
	
	/**
	 * 重连
	 */
	public synchronized void scheduleReconnect() {
		// Each call makes its own Timer, whose task runs once after 200 ms.
		Timer timer = new Timer();
		timer.schedule(new ReconnectTask(this), 200);//200MS执行	
	}
	
	/**
	 * 是否有网络连接
	 * @return
	 */
	public boolean isNetworkConnected(){
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info == null ? false :info.isConnected();
	}
	
	/**
	 * 开始定位  app role 只能为driver
	 */
	private void startLocation(){
		// Location runs only when the app role ends with "driver". Otherwise locationClient stays
		// null, which is why onDestroy checks it before stopping.
		if(ServiceManager.getInstance().getAppRole().endsWith("driver")){
			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(LocationController.getInstance().new LocationReceiver());
			locationClient.setLocOption(LocationController.getInstance().getLocOption());
			locationClient.setDebug(true);
			locationClient.start();
		}
	}
}
