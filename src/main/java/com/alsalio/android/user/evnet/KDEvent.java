package com.alsalio.android.user.evnet;

/**
 * 应用内事件, 经 EventBus 发给正在显示的页面 (BaseActivityNoTitle.onEvent)
 */
public interface KDEvent {

    /**
     * 事件类型
     */
    int getState();
}
