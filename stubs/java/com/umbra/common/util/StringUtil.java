// Stand-in for the umbra library's common StringUtil: emptiness and format checks of user input.
package com.umbra.common.util;

import android.content.Context;

import com.umbra.AsynBridgeModel;

import java.util.regex.Pattern;

public final class StringUtil {

    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    private static final Pattern INTEGER = Pattern.compile("-?[0-9]+");
    private static final Pattern ALPHANUMERIC = Pattern.compile("[A-Za-z0-9]+");
    /** Mainland mobile numbers: 11 digits starting with 13..19. */
    private static final Pattern PHONE = Pattern.compile("1[3-9][0-9]{9}");
    /** Resident ID cards: 15 digits, or 17 digits and a digit or X. */
    private static final Pattern ID_CARD = Pattern.compile("[0-9]{15}|[0-9]{17}[0-9Xx]");
    /** Bank card numbers: 12 to 19 digits. */
    private static final Pattern BANK_CARD = Pattern.compile("[0-9]{12,19}");

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Only digits, at least one. */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /** A whole number, optionally negative. */
    public static boolean isNumber(String text) {
        return text != null && INTEGER.matcher(text).matches();
    }

    public static boolean isAlphanumeric(String text) {
        return text != null && ALPHANUMERIC.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isIdCardNumber(String text) {
        return text != null && ID_CARD.matcher(text.trim()).matches();
    }

    public static boolean isBankCardNumber(String text) {
        return text != null && BANK_CARD.matcher(text.replace(" ", "")).matches();
    }

    /** Whether the device has a usable network; false before the library knows the application. */
    public static boolean isNetworkAvailable() {
        Context context = AsynBridgeModel.getInstance().getContext();
        return context != null && NetWorkUtil.isNetworkAvailable(context);
    }
}
