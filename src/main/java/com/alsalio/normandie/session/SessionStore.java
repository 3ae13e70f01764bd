package com.alsalio.normandie.session;

import com.umbra.common.bridge.manager.UmbraKeyManager;

/**
 * 页面会话: a screen opens a session key when it is created and closes it when it finishes. The
 * key is the one its requests are sent under, so answers that arrive after the close are dropped.
 */
public class SessionStore {

    private SessionStore() {
    }

    /**
     * Opens a session for the owner and returns its key.
     */
    public static String open(Object owner) {
        return UmbraKeyManager.register(owner);
    }

    /**
     * Closes the session of the key; answers for it are no longer delivered.
     */
    public static void close(String key) {
        UmbraKeyManager.unregister(key);
    }
}
