package com.alsalio.android.user.util;

/**
 * 客户端信息: this client's id (sent as the header "cid: 1" by BaseHttpRequest) and the user
 * type it serves (2: 货主, the client type orders carry).
 */
public class ClientInfo {

    static final int CID = 1;

    static final int TARGET = 2;

    public static int getCid() {
        return CID;
    }

    public static int getTarget() {
        return TARGET;
    }
}
