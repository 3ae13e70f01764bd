package com.alsalio.android.user.task;

/**
 * 携带一个参数的任务, 子类在 run() 中读取 data
 */
public abstract class ParamRunnable<T> implements Runnable {

    protected T data;

    public ParamRunnable(T data) {
        this.data = data;
    }
}
