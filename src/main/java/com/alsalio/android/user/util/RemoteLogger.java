package com.alsalio.android.user.util;

import android.util.Log;

import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.LogEventEntity;

/**
 * 远程日志: each entry goes to the Android log and is kept in the log event table
 * (LOG_EVENT_ENTITY: tag, text, time) so that it can be reported later.
 */
public class RemoteLogger {

    private static final RemoteLogger instance = new RemoteLogger();

    private RemoteLogger() {
    }

    public static RemoteLogger getInstance() {
        return instance;
    }

    public void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        record(tag, message);
    }

    public void info(String tag, Throwable e) {
        Log.i(tag, String.valueOf(e.getMessage()), e);
        record(tag, String.valueOf(e));
    }

    public void log(String tag, String message) {
        info(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        record(tag, message);
    }

    private void record(String tag, String message) {
        try {
            DataManager.getInstance().getDaoSession().getLogEventEntityDao()
                    .insert(new LogEventEntity(null, tag, message, System.currentTimeMillis()));
        } catch (RuntimeException e) {
            // logging never fails the caller; the entry is still in the Android log
            Log.w("RemoteLogger", "log event not stored: " + e.getMessage());
        }
    }
}
