/*
 * Routes incoming message strings to handlers by name. receiveMessage queues raw strings. A
 * consumer thread, started in the constructor, loops forever: it takes each string, deserializes
 * it into a KDMessage and dispatches it by its name. Every change to the handlers and every
 * dispatch locks on cacheHandleMap, so a handler runs with that lock held and registration waits
 * meanwhile.
 */
package com.alsalio.android.http.message.base;

import com.alsalio.android.http.util.JSONUtil;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageCenter {

	private static MessageCenter singleInstance = null;
	private Map<String, KDMessageHandler> cacheHandleMap;
	/** How many registrations (one per service) each name has; its handler stays while any remains. */
	private Map<String, Integer> registerCounts = new HashMap<String, Integer>();
	BlockingQueue<String> cacheMessageQueue = new LinkedBlockingQueue<String>();
	private OnCompleteListener onCompleteListener;

	public interface OnCompleteListener {
		void onCompleted(KDMessage message);
	}

	public MessageCenter() {
		cacheHandleMap = new HashMap<String, KDMessageHandler>();
		startConsume();
	}

	public synchronized static MessageCenter getInstance() {
		if (singleInstance == null) {
			singleInstance = new MessageCenter();
		}

		return singleInstance;
	}

	/**
	 * 注册一个消息接收事件
	 */
	public void registerHandler(String name, KDMessageHandler messageHandler) {
		synchronized (cacheHandleMap) {
			// The first handler for a name wins, and later registrations only raise its count. Two
			// registrations need two unregisters before the handler goes.
			if (!cacheHandleMap.containsKey(name)) {
				cacheHandleMap.put(name, messageHandler);
			}
			registerCounts.put(name, registerCounts.containsKey(name) ? registerCounts.get(name) + 1 : 1);
		}
	}

	/**
	 * 注销一个消息接收事件: the handler goes with the name's last registration.
	 */
	public void unregister(String name) {
		synchronized (cacheHandleMap) {
			// Trace: a count of 2 is put back as 1 and the handler stays. A count of 1, or no
			// count at all, removes the handler.
			Integer count = registerCounts.remove(name);
			if (count != null && count > 1) {
				registerCounts.put(name, count - 1);
			} else if (cacheHandleMap.containsKey(name)) {
				cacheHandleMap.remove(name);
			}
		}
	}
	
	/**
	 * 注销所有消息接收事件
	 */
	public void unregisterAll() {
		synchronized (cacheHandleMap) {
			cacheHandleMap.clear();
			registerCounts.clear();
		}
	}

	/**
	 * receive message
	 *
	 */
	public void receiveMessage(String message) {
		try {
			cacheMessageQueue.put(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void startConsume() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					KDMessage message = null;
					try {
						message = JSONUtil.deserialize(cacheMessageQueue.take(),
								KDMessage.class);
						// Dispatch goes through the singleton, not this. Any exception from
						// parsing or handling is printed, and the loop moves on.
						MessageCenter.getInstance().dispatchMessage(message.name,
								message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	public void dispatchMessage(String messageName, KDMessage message) {
		synchronized (cacheHandleMap) {
			// Messages with no handler for their name are dropped, and the listener fires only
			// after a handler ran.
			if (cacheHandleMap.containsKey(messageName)) {
				cacheHandleMap.get(messageName).handel(message);
				if (onCompleteListener != null) {
					onCompleteListener.onCompleted(message);
				}
			}
		}
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.onCompleteListener = listener;
	}
}
