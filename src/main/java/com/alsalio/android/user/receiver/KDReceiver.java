/*
 * Wraps a broadcast receiver that gathers actions into its own filter and forwards each broadcast
 * to a pluggable callback. Callers add actions first, then register with the stored context, and
 * later unregister through that same context.
 */
package com.alsalio.android.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class KDReceiver extends BroadcastReceiver {
	protected Context context;
	private IntentFilter filter = new IntentFilter();
	
	/**
	 * 接收处理广播, 外部通过实现该回调接口
	 */
	protected ReceiverCallback callback;
	
	public KDReceiver(Context c) {
		this.context = c;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// With no callback set, a received broadcast is dropped without any effect.
		if (callback != null) {
			callback.onReceive2(context, intent);
		}
	}

	/**
	 * 接收action广播
	 * @param action
	 */
	public void addAction(String action) {
		filter.addAction(action);
	}
	
	/**
	 * 注册广播接收器
	 */
	public void register() {
		context.registerReceiver(this, this.filter);
	}
	
	/**
	 * 撤销注册
	 */
	public void unregister() {
		context.unregisterReceiver(this);
	}
	
	/** 广播处理回调接口 */
	public interface ReceiverCallback {
		public void onReceive2(Context context, Intent intent);
	}
}
