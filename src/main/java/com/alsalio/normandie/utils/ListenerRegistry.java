package com.alsalio.normandie.utils;

import com.alsalio.android.user.evnet.SocketEventListener;

/**
 * Holds the one screen that listens for socket (binding) events while it is open.
 */
public class ListenerRegistry {

    private static SocketEventListener listener;

    public static synchronized void register(SocketEventListener l) {
        listener = l;
    }

    public static synchronized void unregister() {
        listener = null;
    }
}
