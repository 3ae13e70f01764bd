// Stand-in for the umbra library's StringUtils.
package com.umbra.common.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
