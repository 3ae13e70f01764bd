/*
 * Integer codes for push connection states, sent through actionChanged to onPushStateChanged;
 * networkDisrupt and scheduleReConnect are reported after a longer delay.
 */
package com.alsalio.normandie.service.mqtt;

public class PushState {
    /**
     * 网络中断
     */
    public static final int networkDisrupt = 0;
    /**
     * 计划重连
     */
    public static final int scheduleReConnect = 1;
    /**
     * 连接中
     */
    public static final int connecting = 2;
    /**
     * 已连接上
     */
    public static final int connected = 3;
    /**
     * Token无效
     */
    public static final int tokenNotVaild = 4;
    /**
     * 网络状态畅通
     */
    public static final int networkAvaliable = 5;
}
