package com.alsalio.android.user.evnet;

import com.umbra.bridge.listener.IEventListener;

/**
 * 异步请求的回调: 开始加载, 成功, 失败
 */
public interface AsynEventListener extends IEventListener {

    void onLoading(int requestId);
}
