package com.alsalio.android.http.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encodes secrets (passwords) before they are sent: Base64 of their UTF-8 bytes, on one line.
 */
public class CryptoUtil {

    public static String encodeBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's crypto key is taken but not applied: the text is Base64-encoded as it is. */
    public static String encodeBase64(String text, String key) {
        return encodeBase64(text);
    }
}
