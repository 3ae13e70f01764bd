package com.alsalio.android.user.task;

/**
 * 处理一条推送消息的任务, 消息为 data
 */
public abstract class MessageTask<T> extends ParamRunnable<T> {

    public MessageTask(T message) {
        super(message);
    }
}
