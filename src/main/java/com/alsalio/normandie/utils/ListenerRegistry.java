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

    /**
     * Hands a socket event to the registered screen, if any.
     */
    public static void dispatch(String ip, int socketCode, String lineUid, String openid) {
        SocketEventListener l;
        synchronized (ListenerRegistry.class) {
            l = listener;
        }
        if (l != null) {
            l.onSocketEvent(ip, socketCode, lineUid, openid);
        }
    }
}
