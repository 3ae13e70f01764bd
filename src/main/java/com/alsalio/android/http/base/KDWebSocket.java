/*
 * Keeps a long-lived WebSocket open on top of the base GET request, which carries an Upgrade
 * header. A successful connect stores the socket, resets the retry count and starts a ping thread
 * and a close timer. Text frames then go to the string listener, and binary frames are parsed as
 * KDMessage and go to the data listener. A pong restarts the close timer; a close or failed
 * connect schedules reconnects with growing delays, and stop turns all of this off.
 */
package com.alsalio.android.http.base;

import android.util.Log;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.alsalio.android.http.message.base.KDMessage;
import com.alsalio.android.http.message.base.KDMessageFactory;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

/**
 * 长连接
 */
public class KDWebSocket extends BaseHttpGet {

	static final String TAG = "KDWebSocket";
	
	WebSocket mWebSocket;
	protected Boolean mReconnect = true;
	protected final int reconnectMax = 10;
	/**
	 * Attempt number for the next reconnect; it sets the delay and is reset to 1 on each
	 * successful connect.
	 */
	protected int reconnetCount = 1;
	/**
	 * Daemon timer that runs delayed reconnect tasks; stop cancels the pending one.
	 */
	private final Timer mTimer = new Timer(true);
	private TimerTask mReconnectTask;
	protected CloseTimer mCloseTimer = new CloseTimer();
	/**
	 * Static, so heartbeat setup is serialised across all instances, not just this one.
	 */
	static final Object sLock = new Object();

	public KDWebSocket(final String url) {
		super(url);

		setHeader("Upgrade", "websocket");
	}

	public void setReconnect(Boolean isReconnect) {
		mReconnect = isReconnect;
	}

	public boolean getReconnect() {
		return mReconnect;
	}

	public boolean isOpen() {
		return mWebSocket != null && mWebSocket.getSocket().isOpen();
	}

	public void setTag(String tag){
		this.tag = tag;
		addHeader("tag", tag);
	}

	private String tag;

	@Override
	public void request() {
		request(new AsyncHttpClient.WebSocketConnectCallback() {
			@Override
			public void onCompleted(Exception e, WebSocket webSocket) {
				if (e != null) {
					e.printStackTrace();
					// Only timeouts trigger a reconnect; other connect errors go to the exception
					// listener alone.
					if (e instanceof TimeoutException) {
						reconnect();
					}

					if (onExceptionListener != null) {
						onExceptionListener.onException(e);
					}
				} else if (webSocket == null) {
					reconnect();

					if (onExceptionListener != null) {
						onExceptionListener.onException(new ConnFailureExcption());
					}
				} else {
					mWebSocket = webSocket;

					//初始化参数
					reconnetCount = 1;
					setupHeartbeat();

					if (onCompletedListener != null) {
						onCompletedListener.onCompleted(null);
					}

					webSocket.setStringCallback(new WebSocket.StringCallback() {
						public void onStringAvailable(String s) {
							// Pong frames are consumed here to keep the heartbeat alive and never
							// reach the string listener.
							if (s.equals(PONG)) {
								onPong();
							} else {
								if (onStringListener != null) {
									onStringListener.onStringAvailable(s);
								}
							}
						}
					});

					webSocket.setDataCallback(new DataCallback() {
						@Override
						public void onDataAvailable(DataEmitter dataEmitter,
								ByteBufferList byteBufferList) {

							byte[] data = byteBufferList.getAllByteArray();
							try {
								KDMessage kdMessage = KDMessageFactory
										.read(data);
								kdMessage.setBody();

								if (onDataListener != null) {
									onDataListener.onDataAvailable(kdMessage);
								}
							} catch (IOException e) {
								e.printStackTrace();
							}

							// 释放byte
							byteBufferList.recycle();
						}
					});

					webSocket.setClosedCallback(new CompletedCallback() {
						@Override
						public void onCompleted(Exception e) {
							if (onExceptionListener != null) {
								onExceptionListener.onException(new ConnCloseExcption());
							}

							// Runs after every close, including one forced by the close timer;
							// after stop, mReconnect is false, so nothing is scheduled.
							reconnect();
						}
					});
				}

			}
		});
	}

	public interface OnStringListener {
		void onStringAvailable(String s);
	}

	OnStringListener onStringListener;

	public void setStringListener(OnStringListener listener) {
		onStringListener = listener;
	}

	public void reset(){
		reconnetCount = 1;
		mReconnect = true;
	}

	public void setReconnetCount(int count){
		if(count > 0)
		reconnetCount = count;
	}

	/**
	 * The delay is reconnetCount × 2 s, so with the count at 3 the next request runs after 6000
	 * ms. Once the count passes reconnectMax (10), no task is scheduled and ReconnectStopExcption
	 * is reported instead.
	 */
	protected synchronized void reconnect() {
		if (mReconnect) {
			if(reconnetCount <= reconnectMax){
				mReconnectTask = new TimerTask() {
					@Override
					public void run() {
						request();
						reconnetCount++;
					}
				};
				mTimer.schedule(mReconnectTask, reconnetCount * 2 * 1000);

				System.out.println("第"+ reconnetCount + "次重连");
			}else{
				if (onExceptionListener != null) {
					onExceptionListener.onException(new ReconnectStopExcption());
				}
			}
		}
	}

	/**
	 * Static, so setIdleTime changes the ping interval and close timeout of every instance.
	 */
	private static long idleTime = 30 * 1000;

	static final String PING = "2::";
	static final String PONG = "3::";
	private PingThread mPingThread;

	protected void onPong() {
		Log.d(TAG, "PONG" + tag);


		mCloseTimer.start();
	}

	public synchronized void setupHeartbeat() {
		synchronized (sLock) {
			// Stops any earlier ping thread so each instance keeps a single one sending pings.
			if (mPingThread != null) {
				mPingThread.setStop(true);
				mPingThread = null;
			}

			mPingThread = new PingThread();
			mPingThread.start();

			// 开始心跳超时检测
			mCloseTimer.start();
		}
	}

	private class PingThread extends Thread {

		static final String TAG = "PingThread";
		private boolean isStop = false;
		private long counter = 0;

		public PingThread() {
			super();

			setDaemon(true);
		}

		public void setStop(Boolean flag) {
			isStop = flag;
		}

		public void run() {
			// The loop ends when stopped or once the socket is no longer open; an exception is
			// printed and the loop goes on.
			while (!isStop && isOpen()) {
				try {
					// Send ping
					mWebSocket.send(PING.getBytes());
					Log.d("PingThread", "1");

					sleep(idleTime);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	private class CloseTimer {
		private Timer mTimer;

		public void start() {
			// Cancelling first keeps only one pending close task, so each pong pushes the deadline
			// back.
			stop();

			mTimer = new Timer();
			// Fires after 1.5 × idleTime, which is 45000 ms with the default 30000, and closes the
			// socket if no pong has restarted the timer by then.
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (mWebSocket.isOpen()) {
						mWebSocket.close();
					}
				}
			}, idleTime + idleTime / 2);
		}

		public void stop() {
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}

		}
	}

	public boolean isPing() {
		return mPingThread != null && mPingThread.isAlive()
				&& !mPingThread.isStop;
	}

	public void setIdleTime(long time) {
		// Values of 1000 ms or less are ignored.
		if (time > 1000) {
			idleTime = time;
		}
	}

	public void stop() {
		// Reconnect is turned off before closing, so a close callback does not schedule a new
		// attempt.
		setReconnect(false);

		if (mWebSocket != null) {
			mWebSocket.getSocket().close();
		}

		if (mPingThread != null)
			mPingThread.setStop(true);

		mCloseTimer.stop();

		synchronized (this) {
			if (mReconnectTask != null) {
				mReconnectTask.cancel();
				mReconnectTask = null;
			}
			mTimer.purge();
		}
	}

	// 数据接口
	public interface OnDataListener {
		void onDataAvailable(KDMessage kdMessage);
	}

	OnDataListener onDataListener;

	public void setOnDataListener(OnDataListener listener) {
		onDataListener = listener;
	}

	public class ConnCloseExcption extends RuntimeException {

	}

	public class ReconnectStopExcption extends RuntimeException{

	}

	public class ConnFailureExcption extends RuntimeException {

	}
}
