package com.alsalio.normandie.utils;

import com.alsalio.android.http.util.MD5;

/**
 * Turns a password into the form the wallet takes it in (its MD5 digest); null stays null.
 */
public class StringConverter {

    public static String convert(String text) {
        return text == null ? null : MD5.encode(text);
    }
}
