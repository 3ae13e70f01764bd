package com.alsalio.android.user.base;

/**
 * 应用记录当前显示的页面 (由 Application 实现, BaseActivityNoTitle.getAppHost 取得)
 */
public interface PageTracker<T> {

    void onActivityResumed(T activity);
}
