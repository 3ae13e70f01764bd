// Stand-in for Umeng's OnlineConfigAgent: there is no online config; a value comes from the
// setting "umeng.onlineconfig.<key>" or is "0" (the number the app's callers parse).
package com.umeng.onlineconfig;

import android.content.Context;

public final class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private OnlineConfigAgent() {
    }

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String key) {
        return System.getProperty("umeng.onlineconfig." + key, "0");
    }
}
