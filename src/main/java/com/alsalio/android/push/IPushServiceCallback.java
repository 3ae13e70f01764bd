package com.alsalio.android.push;

import android.os.RemoteException;

/**
 * 推送服务回调: 校验Token, 收到的消息, 日志与连接状态
 */
public interface IPushServiceCallback {

    /**
     * 请求校验用户Token, 结果经 IPushService.onHttpResult 返回
     */
    void checkHttp() throws RemoteException;

    void onMessageArrvied(String message) throws RemoteException;

    void printLog(String log) throws RemoteException;

    /**
     * 连接状态: 0 网络中断, 1 计划重连, 2 连接中, 3 已连接, 4 Token无效, 5 网络恢复
     */
    void onPushStateChanged(int state) throws RemoteException;
}
