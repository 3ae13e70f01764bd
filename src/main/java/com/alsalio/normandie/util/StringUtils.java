package com.alsalio.normandie.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null or ""
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
