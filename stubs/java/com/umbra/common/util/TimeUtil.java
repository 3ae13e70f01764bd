// Stand-in for the umbra library's TimeUtil: formats a time in milliseconds.
package com.umbra.common.util;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static String format(long timeMillis, String pattern) {
        return DateUtil.formatDate(timeMillis, pattern);
    }
}
