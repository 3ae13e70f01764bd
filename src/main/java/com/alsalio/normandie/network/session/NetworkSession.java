package com.alsalio.normandie.network.session;

import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.network.config.NetworkSwitcher;

/**
 * 网络会话: the server URLs and the session (the signed-in user's token) that requests carry.
 */
public class NetworkSession {

    private static NetworkSession instance;

    private NetworkSession() {
    }

    public static synchronized NetworkSession getInstance() {
        if (instance == null) {
            instance = new NetworkSession();
        }
        return instance;
    }

    /** The base URL of a server group, e.g. "user" or "team". */
    public String getServerUrl(String key) {
        return NetworkSwitcher.getInstance().getServerUrl(key);
    }

    /** The current session: the user's token, or null when no one is signed in. */
    public String getSessionId() {
        return UserSession.getToken();
    }
}
