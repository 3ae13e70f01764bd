package com.alsalio.android.user.util;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.normandie.database.LogEventEntity;
import com.alsalio.normandie.database.LogEventEntityDao;

import org.json.JSONObject;

import java.util.List;

/**
 * 上报成功(state 为 0)后删除已上报的日志
 */
class LogUploadedListener implements BaseHttpRequest.OnCompletedListener {

    final LogEventEntityDao dao;
    final List<LogEventEntity> events;
    final BaseHttpRequest.OnCompletedListener listener;

    LogUploadedListener(LogEventEntityDao dao, List<LogEventEntity> events, BaseHttpRequest.OnCompletedListener listener) {
        this.dao = dao;
        this.events = events;
        this.listener = listener;
    }

    @Override
    public void onCompleted(JSONObject object) {
        if (object != null && object.optInt("state", -1) == 0) {
            dao.deleteInTx(events);
        }
        listener.onCompleted(object);
    }
}
