package com.alsalio.freight.activity;

import android.util.Log;

import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 公告分页查询 (first page up to now): keeps the notices not kept yet and marks new ones on the
 * message badge.
 */
class NoticeRefreshCallback implements ResultListener<Object> {

    final MainActivity activity;

    NoticeRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (NoticeQueryCallback.saveNotices(result) > 0) {
            activity.messageCenterOpened = true;
        }
        activity.updateMessageBadge();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        Log.w("MainActivity", "notice page query failed: " + message);
    }
}
