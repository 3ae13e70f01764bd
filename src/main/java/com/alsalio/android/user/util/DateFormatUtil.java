package com.alsalio.android.user.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式
 */
public class DateFormatUtil {

    /**
     * 日期, e.g. 2017-03-08. A SimpleDateFormat is not thread safe: use it on the UI thread.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * e.g. 明天 14:00, 03-12 14:00 (see DateUtil.formatSmartTime)
     */
    public static String formatTime(long millis) {
        return DateUtil.formatSmartTime(millis);
    }
}
