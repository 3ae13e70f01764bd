package com.alsalio.android.user.util;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.log.SendLogs;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.LogEventEntity;
import com.alsalio.normandie.database.LogEventEntityDao;
import com.alsalio.normandie.hessian.HessianUrlManager;

import java.util.List;

/**
 * 日志上报: RemoteLogger 记录的日志发送到日志服务器, 上报成功后删除已上报的条目
 */
public class LogUploader {

    private static final LogUploader instance = new LogUploader();

    private LogUploader() {
    }

    public static LogUploader getInstance() {
        return instance;
    }

    public void upload(BaseHttpRequest.OnCompletedListener onCompletedListener, BaseHttpRequest.OnExceptionListener onExceptionListener) {
        LogEventEntityDao dao = DataManager.getInstance().getDaoSession().getLogEventEntityDao();
        List<LogEventEntity> events = dao.loadAll();
        if (events.isEmpty()) {
            return;
        }
        StringBuilder log = new StringBuilder();
        for (LogEventEntity event : events) {
            log.append(event.getCreated()).append(' ').append(event.getEventId()).append(": ").append(event.getValue()).append('\n');
        }
        SendLogs.SendLogsParameter parameter = new SendLogs.SendLogsParameter();
        parameter.log = log.toString();
        SendLogs request = new SendLogs(HessianUrlManager.BASE_LOG_URL);
        try {
            request.setBody(parameter);
        } catch (IllegalAccessException e) {
            onExceptionListener.onException(e);
            return;
        }
        request.setOnCompletedListener(new LogUploadedListener(dao, events, onCompletedListener));
        request.setOnExceptionListener(onExceptionListener);
        request.request();
    }
}
