package com.alsalio.android.user.util;

import java.util.Calendar;

/**
 * 时间工具类. Times given as "seconds" are unix times in seconds.
 */
public class TimeUtil {

    /**
     * The current time in seconds.
     */
    public static Long getCurrentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String formatDate(long millis, String pattern) {
        return DateUtil.formatMillis(millis, pattern);
    }

    /**
     * The delivery time (seconds) told from the day the order was created (seconds): 当天 14:00,
     * 次日 14:00, or 3月8日 14:00.
     */
    public static String formatDeliveryTime(long createdSeconds, long deliverySeconds) {
        Calendar created = Calendar.getInstance();
        created.setTimeInMillis(createdSeconds * 1000L);
        Calendar delivery = Calendar.getInstance();
        delivery.setTimeInMillis(deliverySeconds * 1000L);
        String time = DateUtil.formatMillis(deliverySeconds * 1000L, "HH:mm");
        if (sameDay(created, delivery)) {
            return "当天 " + time;
        }
        created.add(Calendar.DAY_OF_YEAR, 1);
        if (sameDay(created, delivery)) {
            return "次日 " + time;
        }
        return DateUtil.formatMillis(deliverySeconds * 1000L, "M月d日") + " " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
