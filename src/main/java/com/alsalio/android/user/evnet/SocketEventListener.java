package com.alsalio.android.user.evnet;

/**
 * 长连接推来的绑定事件 (对方接受/拒绝绑定)
 */
public interface SocketEventListener {

    void onSocketEvent(String ip, int socketCode, String lineUid, String openid);
}
