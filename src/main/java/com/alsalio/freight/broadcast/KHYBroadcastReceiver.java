/*
 * Wraps a BroadcastReceiver around one IntentFilter and a single listener. Callers add actions,
 * set the listener and then call register. The registered flag makes repeated register or
 * unRegister calls do nothing after the first.
 */
package com.alsalio.freight.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Abstract base of the app's receivers: subclasses add the actions they want, register the
 * receiver, and hear each broadcast through the OnReceiveListener with its action.
 */
public abstract class KHYBroadcastReceiver extends BroadcastReceiver{

    /**
     * 广播回调, action 为广播的动作
     */
    public interface OnReceiveListener {
        void onReceive(Context context, Intent intent, String action);
    }

    protected final Context context;
    /**
     * Add actions before register(), which hands this filter to the context when it registers.
     */
    private final IntentFilter filter = new IntentFilter();
    private OnReceiveListener onReceiveListener;
    /**
     * Prevents a second registration and prevents unregistering a receiver that is not registered,
     * which Context.unregisterReceiver rejects with an exception.
     */
    private boolean registered;

    public KHYBroadcastReceiver(Context context) {
        this.context = context;
    }

    public void setOnReceiveLinstener(OnReceiveListener listener) {
        this.onReceiveListener = listener;
    }

    public void addAction(String action) {
        filter.addAction(action);
    }

    public void register() {
        if (!registered) {
            context.registerReceiver(this, filter);
            registered = true;
        }
    }

    public void unRegister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, broadcasts still arrive but are dropped.
        if (onReceiveListener != null) {
            onReceiveListener.onReceive(context, intent, intent.getAction());
        }
    }
}
