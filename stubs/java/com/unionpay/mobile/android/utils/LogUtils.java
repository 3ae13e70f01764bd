// Stand-in for the UnionPay SDK's LogUtils: writes to the Android log.
package com.unionpay.mobile.android.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
