package com.alsalio.android.user.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类. Times are in milliseconds unless a name says otherwise.
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 日期, e.g. 03月08日
     */
    public static String formatDate(long millis) {
        return formatMillis(millis, "MM月dd日");
    }

    /**
     * The hour and minute of a time given in seconds, e.g. 14:00
     */
    public static String formatHour(int seconds) {
        return formatMillis(seconds * 1000L, "HH:mm");
    }

    /**
     * 今天/明天/后天 and the time, or the date and the time for other days, e.g. 明天 14:00
     */
    public static String formatSmartTime(long millis) {
        String day = dayName(millis);
        return (day != null ? day : formatMillis(millis, "MM-dd")) + " " + formatMillis(millis, "HH:mm");
    }

    /**
     * The time as html, its day highlighted, e.g. {@code <font color="#FF7F00">明天</font> 14:00}.
     */
    public static CharSequence formatTime(long millis) {
        return formatTime(millis, true);
    }

    /**
     * As formatTime(long); a disabled time is shown in grey.
     */
    public static CharSequence formatTime(long millis, boolean enabled) {
        String day = dayName(millis);
        if (day == null) {
            day = formatMillis(millis, "MM月dd日");
        }
        String color = enabled ? "#FF7F00" : "#999999";
        return "<font color=\"" + color + "\">" + day + "</font> " + formatMillis(millis, "HH:mm");
    }

    public static boolean isToday(long millis) {
        return daysFromToday(millis) == 0;
    }

    /**
     * 周一..周日
     */
    public static String getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The month a text starting with yyyyMM (e.g. a bill number 201703...) stands for; null when
     * it does not start with one.
     */
    public static Date parseYearMonth(String text) {
        if (text == null || text.length() < 6) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.CHINA);
            format.setLenient(false);
            return format.parse(text.substring(0, 6));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The current time in seconds.
     */
    public static Integer currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    private static String dayName(long millis) {
        switch (daysFromToday(millis)) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return null;
        }
    }

    private static int daysFromToday(long millis) {
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        startOfDay(day);
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24d * 3600 * 1000));
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
